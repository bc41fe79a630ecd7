#!/usr/bin/env bash
# Does the Android build's part that Maven can't: unpacks the AARs that Maven resolved (their
# classes into the class path), makes R and resources.ap_ with Debian's aapt, and writes the
# config through which Robolectric finds the manifest and the resources.
# Usage: android-build.sh TARGET_DIR (Maven's build directory; the lists aars-*.txt are in it)
set -euo pipefail
target=$(cd "$1" && pwd)
base=$(dirname "$target")
aars=$target/aars
gen=$target/generated-sources/r
rm -rf "$aars" "$gen"
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

unpack() { # AAR, class folder
  local dir=$aars/$(basename "$1" .aar)
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
}

res=(-S "$base/src/main/res")
packages=()
main=$(tr ':' '\n' < "$target/aars-main.txt")
for aar in $main; do
  unpack "$aar" "$target/classes"
  dir=$aars/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 knows only the long form of an id in values.
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in $(tr ':' '\n' < "$target/aars-test.txt"); do
  grep -qxF "$aar" <<< "$main" || unpack "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" << EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.evtetro.chartmaker_graphmaker
EOF
