#!/usr/bin/env bash
# The part of an Android build that Maven lacks: puts the AARs' classes on the class path and
# makes R and the resource APK (read by Robolectric) with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
rm -rf aar gen && mkdir -p classes gen
res=(-S ../src/main/res) pkgs=()
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar)
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ]; then
    # aapt reads ids only in their long form
    find "$d/res" -path "*/values*" -name "*.xml" -exec sed -i "s/<id name=/<item type=\"id\" name=/" {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -d classes $(find gen -name '*.java')
