#!/usr/bin/env bash
# Unpacks the AARs: their classes go to target/classes, their res/ to aapt, which makes R and the resource package.
set -euo pipefail
cd "$(dirname "$0")"; T=target; mkdir -p $T/aar $T/classes $T/generated-sources/r
res=(); pkgs=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then mkdir -p "$d"; (cd "$d" && unzip -qqo "../../../$a")
    [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qqo "../aar/$n/classes.jar" -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*')
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\/>/d; s@<attr format="[^"]*" name="android:@<attr name="android:@g' {} +
      find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  [ -d "$d/res" ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && { res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); }
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && [ ! -d "$d/res" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# android:lStar (API 31) is unknown to the API-29 framework: its styleable index points at app:lStar.
f=$T/generated-sources/r/androidx/core/R.java
grep -q ColorStateListItem_android_lStar "$f" || sed -i -E 's/(public static int ColorStateListItem_lStar ?= ?([0-9]+);)/\1\n        public static int ColorStateListItem_android_lStar=\2;/' "$f"
