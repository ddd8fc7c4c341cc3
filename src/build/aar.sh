#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that maven-dependency-plugin copied,
# puts their classes where kotlinc, javac and the tests see them and, for the main ones, runs
# Debian's aapt to make R (for the app and each library package) and the resource package that
# Robolectric reads.
# Usage: aar.sh main|test AAR_DIR
set -euo pipefail
mode=$1 aars=$2
cd "$(dirname "$0")/../.."
target=target
classes=$target/classes
[ "$mode" = test ] && classes=$target/test-classes
mkdir -p "$classes"
res=() packages=()
for aar in "$aars/$mode"/*.aar; do
  dir=$aars/unpacked/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ]; then
    # Debian's aapt (v1) reads neither <id name=".."/> nor a format on an android: attr.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
[ "$mode" = main ] || exit 0
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$extra" -A src/main/assets \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
