#!/bin/bash
# build-res.sh AAR_DIR MANIFEST RES_DIR ASSETS_DIR ANDROID_JAR OUT_DIR R_SRC_DIR TEST_CONFIG
# Compiles AndroidManifest.xml + res/ together with the res/ of every AAR in AAR_DIR into
# OUT_DIR/resources.ap_ (binary resources, for Robolectric) and R.java files (app package plus
# every AAR's package, --extra-packages), then writes Robolectric's test_config.properties.
set -euo pipefail
AAR_DIR=$1 MANIFEST=$2 RES=$3 ASSETS=$4 ANDROID_JAR=$5 OUT=$6 GEN=$7 TESTCFG=$8
here=$(cd "$(dirname "$0")" && pwd)
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }
mkdir -p "$OUT" "$GEN" "$ASSETS"
shopt -s nullglob
dirs=()
for aar in "$AAR_DIR"/*.aar; do
  d="$OUT/aar/$(basename "$aar" .aar)"
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$aar" AndroidManifest.xml res)
  dirs+=("$d")
done
python3 "$here/aapt-prep.py" "$OUT/res" "${dirs[@]}" > "$OUT/packages.txt"
S=(-S "$RES"); pk=()
while read -r pkg d; do S+=(-S "$d"); pk+=("$pkg"); done < "$OUT/packages.txt"
extra=$(printf '%s\n' "${pk[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$ANDROID_JAR" "${S[@]}" -A "$ASSETS" \
     -J "$GEN" -F "$OUT/resources.ap_" --custom-package com.JalsaNo.Main --extra-packages "$extra"
mkdir -p "$(dirname "$TESTCFG")"
cat > "$TESTCFG" <<EOT
android_merged_manifest=$MANIFEST
android_merged_resources=$RES
android_merged_assets=$ASSETS
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.JalsaNo.Main
EOT
echo "build-res: $(find "$GEN" -name R.java | wc -l) R.java files, $OUT/resources.ap_"
