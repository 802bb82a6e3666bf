#!/usr/bin/env bash
# Android resource step, run by exec-maven-plugin in generate-sources (cwd = project basedir).
#  in : target/aar-main/*.aar   the app's AARs        (maven-dependency-plugin:copy)
#       target/aar-test/*.aar   AARs of test deps     (maven-dependency-plugin:copy-dependencies)
#       src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
#  out: target/classes/                  classes.jar (+ libs/*.jar) of every app AAR
#       target/test-classes/             classes.jar of every test AAR (androidx.test:monitor ...)
#       target/generated-sources/r/      R.java for the app package and every library package with resources
#       target/resources.ap_             compiled resources + binary manifest, read by Robolectric
#       target/test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
set -euo pipefail
shopt -s nullglob
FW=/usr/share/android-framework-res/framework-res.apk
T=${2:-$PWD/target}
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  echo "android-res.sh: run first: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
x() { # x ZIP DIR : extract ZIP into DIR
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else mkdir -p "$2"; (cd "$2" && jar xf "$1"); fi
}
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res=(-S src/main/res)   # app first: the first -S wins, libraries are overlays
pkgs=()
for f in "$T"/aar-main/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  x "$f" "$d"
  [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$T/classes"
  for j in "$d"/libs/*.jar; do x "$j" "$T/classes"; done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  # aapt1 rejects three constructs of aapt2-built AARs; rewrite them to what aapt1 accepts (same meaning):
  #   <id name="x"/>                       -> <item type="id" name="x"/>   (lifecycle 2.3+, savedstate 1.1+)
  #   <attr format=".." name="android:x"/> -> <attr name="android:x"/>     (constraintlayout 2.x: "already defined")
  #   "@id/x" used before it is declared   -> "@+id/x"                     (material 1.4 layouts)
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
for f in "$T"/aar-test/*.aar; do
  d=$T/aar/test-$(basename "$f" .aar)
  x "$f" "$d"
  [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$T/test-classes"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# shim: attrs of API 30-35 (e.g. android:lStar, used by core 1.7+) that Debian's API-29 framework-res lacks,
# as a second "android" package (id 0x01) whose ids are taken from android-all's android.R$attr
sh=$T/fw-shim; mkdir -p $sh/res/values
javap -constants -cp "$1" 'android.R$attr' | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' > $sh/api35.txt
aapt dump resources $FW | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > $sh/fw.txt
awk 'NR==FNR{fw[$1]=1;next} !($1 in fw)' $sh/fw.txt $sh/api35.txt > $sh/missing.txt
{ echo '<resources>'; awk '{printf "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n", $1}' $sh/missing.txt; echo '</resources>'; } > $sh/res/values/attrs.xml
{ echo '<resources>'; awk '{printf "<public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2}' $sh/missing.txt; echo '</resources>'; } > $sh/res/values/public.xml
echo '<manifest package="android"/>' > $sh/AndroidManifest.xml
aapt package -f -x -M $sh/AndroidManifest.xml -S $sh/res -F $sh/shim.apk

aapt package -f -m --auto-add-overlay \
  -I $FW -I $sh/shim.apk -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
EOF
echo "android-res.sh: $(ls "$T"/aar-main/*.aar | wc -l) AARs, R for ${#pkgs[@]} library packages, $T/resources.ap_"
