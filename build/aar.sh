#!/usr/bin/env bash
# Called by the Maven build (generate-sources): unpacks the AARs that Maven copied, puts each classes.jar into
# target/classes, has Debian's aapt make R.java for the app, its own R packages and the AARs,
# and packs the resources for Robolectric's binary resource mode.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=com.zalvelin.core:com.zalvelin.vyng_dialer_ui:me.zalvelin.dialer.core
for a in $T/aar/*.aar; do
    d=${a%.aar}/
    [ -d "$d" ] || unzip -qo "$a" -d "$d"
    for jar in "$d"classes.jar "$d"libs/*.jar; do
        [ -f "$jar" ] || continue
        stamp=$T/aar/.$(basename "$d")-$(basename "$jar").done
        [ -f "$stamp" ] || { { unzip -qo "$jar" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; }; touch "$stamp"; }
    done
    if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
        res+=(-S "${d}res")
        pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --custom-package com.zalvelin.android --extra-packages "$pkgs" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.zalvelin.android
PROPS
[ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets" >> $T/test-classes/com/android/tools/test_config.properties
exit 0
