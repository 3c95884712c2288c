#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aar (classes into target/classes,
# resources for aapt) and target/test-aar (classes into target/test-classes), then runs Debian's aapt:
# R.java for the app and each AAR package, and the resources apk that Robolectric reads.
set -e
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/r
RES_ARGS=""
PACKAGES=""
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
    if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
        RES_ARGS="$RES_ARGS -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        PACKAGES="$PACKAGES:$pkg"
    fi
done
for aar in $T/test-aar/*.aar; do
    dir=$T/aar-x/test-$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/test-classes
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res $RES_ARGS -A src/main/assets \
    -I "$FRAMEWORK_RES" -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "${PACKAGES#:}"
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.sankuai.youxuan
PROPS
