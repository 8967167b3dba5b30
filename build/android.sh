#!/usr/bin/env bash
# The Android step of the Maven build (run by pom.xml in generate-sources):
# puts each AAR's classes on the class path (target/classes), then runs Debian's aapt over
# src/main/res and the AARs' res/, writing R for the app and for every AAR package, the linked
# resources (target/resources.ap_) and test_config.properties, which Robolectric reads.
# Usage: build/android.sh [OUT]   (OUT defaults to target)
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/classes" "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for file in "$OUT"/aars/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$OUT/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$OUT/classes"; done
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$aar/res" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$FRAMEWORK" \
  --extra-packages "$extra" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_"
# aapt writes a Manifest.java of its own for the manifest's permissions; the app keeps its own.
rm -f "$OUT/generated-sources/r/com/meltetor/fxxt/Manifest.java"
root=$(pwd)
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$(realpath "$OUT")/resources.ap_
android_custom_package=com.meltetor.fxxt
PROPS
