#!/bin/bash
# Unpacks the AARs that Maven copied (their classes go to the output folder, which is on every class path),
# then links the app's resources with theirs through aapt: R.java for the app package and every library
# package, the resource APK that Robolectric reads, and Robolectric's test_config.properties.
# Usage: link-resources.sh BUILD_DIR FRAMEWORK_RES_APK
set -e
build="$1"; framework="$2"; base="$(cd "$(dirname "$0")" && pwd)"
res=(-S "$base/src/main/res"); pkgs=()
mkdir -p "$build/classes" "$build/aars"
for aar in "$build"/aar-files/*.aar; do
    d="$build/aars/$(basename "$aar" .aar)"
    if [ ! -f "$d/.unpacked" ]; then
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$build/classes"
        done
        touch "$d/.unpacked"
    fi
done
for d in "$build"/aars/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ -d "$d/res" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$build/generated-sources/r" "$build/classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -I "$framework" -J "$build/generated-sources/r" -F "$build/resources.ap_" --extra-packages "$extra"
cat > "$build/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.aibangstudio.btspuzzlejigsaw
PROPS
