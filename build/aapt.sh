#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path (androidx.test ones on the test class path only), has
# Debian's aapt make R and the resource apk from the manifest, src/main/res and every AAR's res,
# writes the file through which Robolectric finds them, and makes the stand-in service's key.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-libs" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-x/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    case $name in
        androidx.test.*) out=$t/test-libs ;;
        *) out=$t/classes
           if [ -d "$dir/res" ]; then
               res+=(-S "$dir/res")
               pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
           fi ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$out" && jar xf "$jar"); fi
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=alrarel.appmobile
PROPS
if [ ! -f "$t/service.p12" ]; then
    keytool -genkeypair -alias service -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=service.example -ext SAN=dns:service.example \
        -keystore "$t/service.p12" -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
fi
