#!/bin/sh
# Puts the AARs' classes on the class path, makes R.java and target/resources.ap_ with Debian's aapt,
# and writes Robolectric's test_config.properties. Run by Maven (exec-maven-plugin) at generate-sources.
set -e
B="$(cd "$(dirname "$0")" && pwd)"
T="${1:-$B/target}"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/aar-x"
RES=""
PKGS=""
for a in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$a" .aar)"
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
  case "$(basename "$a")" in androidx.test.*) # test-only AARs (Robolectric's): classes onto the test class path
    unzip -q -o "$d/classes.jar" -d "$T/test-classes"; continue;; esac
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="${PKGS:+$PKGS:}$p"
  fi
done
ASSETS=""
[ -d "$B/src/main/assets" ] && ASSETS="-A $B/src/main/assets"
aapt package -f -m --auto-add-overlay ${PKGS:+--extra-packages $PKGS} \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.cyrirex.hkfight
P
