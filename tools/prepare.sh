#!/usr/bin/env bash
# Build step run by Maven before compiling: copies the sources that are not staged out, puts the
# classes of every AAR on the class path, and has aapt make R and the resources apk.
# Arguments: the project folder, the build folder, the staged-out patterns (comma-separated).
set -euo pipefail
base=$1; out=$2; staging=${3:-}
aars=$out/aars; src=$out/src
rm -rf "$src" "$out/aar-res"; mkdir -p "$src" "$out/classes" "$out/aar-res"
set -f; pats=($(echo "$staging" | tr ',' ' ')); set +f
for dir in "$base/src/main/java" "$base/stubs"; do
  [ -d "$dir" ] && (cd "$dir" && find . -name '*.java' -o -name '*.kt' | sed 's|^\./||' | sort) | while read -r f; do
    skip=0
    for p in "${pats[@]}"; do [[ "$f" == $p ]] && skip=1; done
    [ $skip = 1 ] || { mkdir -p "$src/$(dirname "$f")"; cp "$dir/$f" "$src/$f"; }
  done
done
# The AARs' classes join the compiled classes; their resources go to aapt.
packages=()
resdirs=()
for f in "$aars"/*.aar; do
  name=$(basename "$f" .aar); a=$aars/$name
  sum=$(md5sum < "$f")
  if [ "$(cat "$a/.sum" 2>/dev/null)" != "$sum" ]; then rm -rf "$a"; unzip -qo "$f" -d "$a"; echo "$sum" > "$a/.sum"; fi
  [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d "$out/classes"
  for j in "$a"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out/classes"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ]; then
    cp -r "$a/res" "$out/aar-res/$name"
    # aapt 1 reads ids only in the <item type="id"> form, takes no format on a framework attribute
    # and no id that is used above the line that adds it.
    find "$out/aar-res/$name" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$out/aar-res/$name" -name '*.xml' -path '*layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    resdirs+=(-S "$out/aar-res/$name")
  fi
done
# R packages that the app's code imports, beside the app's own.
packages+=(app app.rating app.callscreen callscreen charge com.lantavel com.prisanex com.video gif gifs res resources videoui)
extra=$(IFS=:; echo "${packages[*]}")
# aapt 1 knows the API 29 framework: its copy of the manifest leaves out a later foreground-service type.
mkdir -p "$out/aapt"; sed 's/android:foregroundServiceType="specialUse"//' "$base/src/main/AndroidManifest.xml" > "$out/aapt/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay -M "$out/aapt/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) -I /usr/share/android-framework-res/framework-res.apk -J "$src" -F "$out/app.ap_" \
  --extra-packages "$extra"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb
PROPS
