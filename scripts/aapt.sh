#!/bin/bash
# Compiles src/main/res together with each unpacked AAR's res/ (target/aar/*) into one R.java per package and
# the resource package (target/app.ap_) that Robolectric loads through test_config.properties.
set -e
cd "$(dirname "$0")/.."
out=target/generated-sources/r
mkdir -p "$out" target/test-classes/com/android/tools
res=()
packages=air.com.musclemotion.yoga
for aar in target/aar/*/; do
  if [ -d "$aar/res" ]; then
    # aapt1 predates the <id name=".."/> form newer AARs use; <item type="id"> declares the same id.
    sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$aar"/res/values/values.xml 2>/dev/null || true
    res+=(-S "$aar/res")
    packages+=":$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/app.ap_ --extra-packages "$packages"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=air.com.musclemotion
PROPS
