#!/bin/bash
# build-native.sh SRC_DIR OUT_DIR JAVA_HOME: builds the C stand-in of the native PTT core
# (stubs/mt_core/*.c) into OUT_DIR/libmt_core.so, the library that System.loadLibrary("mt_core") finds
# through java.library.path (surefire's argLine and the start command set it).
set -euo pipefail
src=$1 out=$2 jh=$3
mkdir -p "$out"
shopt -s nullglob
c=("$src"/*.c)
[ ${#c[@]} -eq 0 ] && { echo "build-native: no C sources in $src"; exit 0; }
gcc -shared -fPIC -O2 -Wall -I"$jh/include" -I"$jh/include/linux" -o "$out/libmt_core.so" "${c[@]}"
echo "build-native: $out/libmt_core.so"
