#!/usr/bin/env bash
# Makes the app's resource table and the R classes with Debian's aapt (packages aapt and
# android-framework-res), from src/main/res and the res/ folders of the AARs that Maven unpacked
# under target/aars. Called by the build with the target folder as its argument.
set -euo pipefail
T="$1"
B="$(cd "$(dirname "$0")/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
R="$T/generated-sources/r"
rm -rf "$T/aar-res" "$R"
mkdir -p "$T/aar-res" "$R"

res_args=()
packages=()
for d in "$T"/aars/*/; do
  n="$(basename "$d")"
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$T/aar-res/$n"
  # aapt 10 reads <item type="id"> but not the newer <id>, and framework-res (API 29) lacks
  # android:lStar: the copies under target/ are mended, never the registry's files.
  find "$T/aar-res/$n" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
  res_args+=(-S "$T/aar-res/$n")
  packages+=("$pkg")
done

extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${res_args[@]}" \
  -A "$B/src/main/assets" \
  -I "$FW" \
  --extra-packages "$extra" \
  -J "$R" -F "$T/resources.ap_"

# The first commit's R classes of these packages are built in place of aapt's copies.
rm -f "$R/androidx/lifecycle/runtime/R.java" "$R/coil/base/R.java"

# Robolectric reads the resource table, the manifest and the assets through this file.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=com.raldano.management
PROPS
