#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the aars that Maven copied into target/aars and target/test-aars,
# puts their classes on the main and test class paths, links all resources with Debian's aapt into
# target/app.apk with R.java for the app and every library, and writes the config Robolectric reads.
set -euo pipefail
t=target
for dir in aars test-aars; do
  out=$t/classes; [ $dir = test-aars ] && out=$t/test-classes
  mkdir -p "$out"
  for a in $t/$dir/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; fi
    done
  done
done
res=(); pkgs=()
for d in $t/aars/*/; do
  # utilcode's styles need AppCompat, and of its classes only ToastUtils (unused here) reads its R.
  [[ $d == */utilcodex/ ]] && continue
  if [ -d "$d/res" ]; then
    # Debian's aapt refuses <id name="x"/> in values; <item type="id"> means the same.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F $t/app.apk -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/app.apk" "$PWD/src/main/AndroidManifest.xml" \
  > $t/test-classes/com/android/tools/test_config.properties
