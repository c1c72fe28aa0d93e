#!/bin/sh
# Run from the project root: R classes for the app and every library package (Debian's aapt),
# the resource APK, and the config that tells Robolectric where they are.
set -e
T=app/target
LIBS=android-libs/target/aar-res.txt
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
RES="-S src/main/res"
PKGS="com.cysafen.cbp.library:net.mobile.oneasset"
while read -r pkg dir; do
    RES="$RES -S $dir"
    PKGS="$PKGS:$pkg"
done < $LIBS
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml $RES \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$PKGS" -F $T/resources.ap_
ROOT=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$ROOT/$T/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.cysafen.lclpaiementmobile
EOP
