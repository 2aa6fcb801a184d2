#!/bin/bash
# Android resources + AAR classes for a plain Maven build. Run by exec-maven-plugin in
# generate-sources, from ${basedir}, after dependency:build-classpath has written the
# paths of every resolved AAR (all scopes) to target/aars.txt.
set -euo pipefail
B=$PWD; T=$B/target; FW=/usr/share/android-framework-res/framework-res.apk
S=(-S "$B/src/main/res"); PKGS=(org.litepal)
rm -rf "$T/aar" "$T/classes" "$T/merged-assets" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/merged-assets" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
if [ -d "$B/src/main/assets" ]; then cp -r "$B/src/main/assets/." "$T/merged-assets/"; fi
IFS=: read -ra AARS < "$T/aars.txt" || true   # the file has no trailing newline
i=0
for f in "${AARS[@]}"; do
  i=$((i + 1)); a=$T/aar/$i-$(basename "$f" .aar)
  unzip -qo "$f" -d "$a"
  # AAR classes go into target/classes: Maven puts that folder on the compile and test class paths
  for j in "$a"/classes.jar "$a"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$a/assets" ]; then cp -rn "$a/assets/." "$T/merged-assets/"; fi
  if [ -n "$(ls -A "$a/res" 2>/dev/null)" ]; then
    # aapt2-only syntax that aapt v1 rejects: <id name=x/>, a format on android: attrs
    # in a declare-styleable, forward @id/ references within a layout
    find "$a/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' {} +
    find "$a/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    S+=(-S "$a/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)")
  fi
done
# The app's res comes first in S, so it overrides library resources of the same name.
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${S[@]}" -A "$T/merged-assets" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  -F "$T/resources.ap_"
# Robolectric reads this from the test class path (binary resources, its default mode)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.shn.fke.ui
P
