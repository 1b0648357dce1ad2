#!/bin/sh
# Makes R.java for the app and for every AAR on the class path, and the compiled resource package that
# Robolectric loads. Debian's aapt is the older aapt: AAR values are rewritten to its syntax first.
set -e
target=${1:-target}
out=$target/aar-res
rm -rf "$out" "$target/generated-sources/r"; mkdir -p "$out" "$target/generated-sources/r"
# The app's assets and those of the AARs (e.g. icon fonts) go into one asset folder.
assets=$target/assets; rm -rf "$assets"; mkdir -p "$assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$assets"/
res="-S src/main/res"; packages=""
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir="$out/$name"; mkdir -p "$dir"
  file=$(cd "$(dirname "$aar")" && pwd)/$(basename "$aar")
  (cd "$dir" && "$JAVA_HOME/bin/jar" xf "$file" AndroidManifest.xml R.txt res assets)
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets"/
  [ -s "$dir/R.txt" ] || continue
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  [ -d "$dir/res" ] || continue
  rm -rf "$dir"/res/*-v3[1-9] "$dir"/res/*-v3[1-9]-*
  # android:lStar, unknown to Debian's framework-res, becomes the app attribute android_lStar: androidx.core's R
  # keeps ColorStateListItem_android_lStar, which it reads whenever it inflates a colour state list.
  find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i \
    -e 's#<id name=\("[^"]*"\) */>#<item type="id" name=\1/>#g' -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"/>#<attr name="\1"/>#g' {} +
  find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res="$res -S $dir/res"
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  --extra-packages "com.velrobex.yunocalendar$packages" -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk -A "$assets" -F "$target/app.ap_"
