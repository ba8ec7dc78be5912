#!/bin/bash
# unpack-aars.sh AAR_DIR CLASSES_OUT
# For every AAR in AAR_DIR: unzip it into AAR_DIR/<name>/, then unzip its classes.jar and libs/*.jar
# into CLASSES_OUT (this module's target/classes), so the module's jar holds all AAR classes.
set -euo pipefail
aar_dir=$1; out=$2
mkdir -p "$out"
shopt -s nullglob
for aar in "$aar_dir"/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    (cd "$out" && jar xf "$j")
  done
done
rm -rf "$out/META-INF/MANIFEST.MF" "$out/module-info.class"
rm -f "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA
