#!/bin/bash
# Usage: aapt.sh <project basedir>
# 1) unzips every AAR that maven-dependency-plugin copied to target/aar-files/{main,test} into
#    target/aars-{main,test}/<groupId.artifactId-version>/, then unzips their classes.jar (and libs/*.jar)
#    into target/classes (main) or target/test-classes (test-only AARs such as androidx.test:monitor);
# 2) runs Debian's aapt over the app res + all AAR res, generating R.java for the app package and
#    for every AAR package (--extra-packages), and a binary resources apk for Robolectric.
set -euo pipefail
BASE="$1"; T="$BASE/target"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
# unzip each AAR copied by maven-dependency-plugin:copy-dependencies (plexus has no 'aar' unarchiver)
for kind in main test; do
  rm -rf "$T/aars-$kind"; mkdir -p "$T/aars-$kind"
  for a in "$T"/aar-files/$kind/*.aar; do
    [ -f "$a" ] || continue
    # the test copy holds every AAR of the test class path: keep only those that main does not have
    if [ $kind = test ] && [ -f "$T/aar-files/main/$(basename "$a")" ]; then continue; fi
    n=$(basename "$a" .aar); mkdir -p "$T/aars-$kind/$n"; unzip -q -o "$a" -d "$T/aars-$kind/$n"
  done
done
unzip_jar() { # jar dest ; unzip exits 11 when the -x pattern matches nothing: not an error here
  local rc=0; unzip -q -o "$1" -d "$2" -x 'META-INF/*' || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $1 failed: $rc" >&2; exit $rc; }
}
unzip_classes() { # aar-dir dest
  local d="$1" dest="$2"
  if [ -f "$d/classes.jar" ]; then unzip_jar "$d/classes.jar" "$dest"; fi
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip_jar "$j" "$dest"; fi; done; fi
  return 0
}
RES=(); PKGS=()
for d in "$T"/aars-main/*/; do
  d="${d%/}"
  unzip_classes "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
for d in "$T"/aars-test/*/; do [ -d "$d" ] && unzip_classes "${d%/}" "$T/test-classes"; done
PKGS+=(com.MelleMex com.dorsalin.passwordkeyboard com.example.umengshar)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
# aapt writes a Manifest.java for every package once the manifest declares a permission; the app keeps its own
find "$T/generated-sources/r" -name Manifest.java -delete
