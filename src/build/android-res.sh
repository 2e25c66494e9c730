#!/usr/bin/env bash
# Prepares AAR dependencies for a plain-Maven Android build (no SDK, no Gradle); run by exec-maven-plugin
# in generate-sources, after dependency:build-classpath listed the AAR files.
#  - unpacks each AAR into target/aar/<name>/
#  - jetifies pre-AndroidX jars (android.support.* -> androidx.*) and listed annotation processors
#  - puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs)
#  - rewrites the few aapt2-only constructs of AAR res/ that aapt v1 rejects
#  - runs Debian's aapt v1 over app res + every AAR res: final-id R.java for the app, a stub R per library
#    package, and target/resources.ap_ (resources.arsc + compiled manifest + assets) for Robolectric
# usage: android-res.sh <basedir> <builddir> <main-aars.txt> <all-aars.txt>
# env:   AAPT_FRAMEWORK, AAPT_SKIP_R_PACKAGES (a:b), AAPT_OWN_R_PACKAGES (a:b), AAPT_R_MODE (stubs|full), JETIFIER_CP_FILE
set -euo pipefail
BASE=$1; OUT=$2; MAIN_LIST=$3; ALL_LIST=$4
FRAMEWORK=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
# packages for which aapt must NOT write an R.java (the app ships its own), ':'-separated
SKIP_R=${AAPT_SKIP_R_PACKAGES:-}
APP_PKG=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)

# aapt2-era AAR values that aapt v1 rejects, rewritten in our unpacked copy:
#  <id name="x"/>                          -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format=".." name="android:foo"/>  -> <attr name="android:foo"/>  ("Attribute android:foo has already been defined")
sanitize_res() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}

t0=$(date +%s%N)
AARDIR=$OUT/aar; GEN=$OUT/generated-sources/aapt; ASSETS=$OUT/merged-assets
rm -rf "$AARDIR" "$GEN" "$ASSETS"; mkdir -p "$AARDIR" "$GEN" "$ASSETS" "$OUT/classes" "$OUT/test-classes"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"

RES_ARGS=(); PKGS=(); : > "$AARDIR/jars.txt"
tr ':' '\n' < "$ALL_LIST" | grep -v '^$' > "$AARDIR/all.txt" || true
tr ':' '\n' < "$MAIN_LIST" | grep -v '^$' > "$AARDIR/main.txt" || true
while read -r aar; do
  name=$(basename "$aar" .aar); d=$AARDIR/$name
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  if grep -qxF "$aar" "$AARDIR/main.txt"; then cls=$OUT/classes; else cls=$OUT/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && printf '%s\t%s\t%s\n' "$j" "$cls" "$aar" >> "$AARDIR/jars.txt"
  done
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$ASSETS/"
  # test-only AARs (androidx.test:monitor ...) need no resources in the app apk
  [ "$cls" = "$OUT/test-classes" ] && continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sanitize_res "$d/res"
    RES_ARGS+=(-S "$d/res")
  fi
  # R classes pre-built into an AAR's libs/*.jar (bugly: libs/r-classes.jar) carry foreign ids: regenerate them
  for j in "$d"/libs/*.jar; do
    [ -f "$j" ] && while read -r rc; do PKGS+=("$(dirname "$rc" | tr / .)"); done < <(unzip -Z1 "$j" | grep '/R\.class$')
  done
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    PKGS+=("$pkg")
  fi
done < "$AARDIR/all.txt"

# Jetifier (com.android.tools.build.jetifier:jetifier-processor, classpath from antrun) rewrites
# android.support.* references of pre-AndroidX libraries (arouter-api 1.5.2) to androidx.*
JET_ARGS=()
if [ -n "${JETIFIER_CP_FILE:-}" ] && [ -s "$JETIFIER_CP_FILE" ]; then
  while IFS=$'\t' read -r j cls aar; do
    case "$aar" in */androidx/*) continue ;; esac           # like AGP: never jetify AndroidX itself
    n=$(unzip -p "$j" '*.class' 2>/dev/null | grep -ac 'android/support/' || true)   # not grep -q: pipefail+SIGPIPE
    if [ "${n:-0}" -gt 0 ]; then JET_ARGS+=("$j" "$j.jetified"); fi
  done < "$AARDIR/jars.txt"
  if [ ${#JET_ARGS[@]} -gt 0 ]; then
    echo "android-res: jetifying ${JET_ARGS[*]}"
    java -cp "$(cat "$JETIFIER_CP_FILE")" "$BASE/src/build/Jetify.java" "${JET_ARGS[@]}"
  fi
fi
while IFS=$'\t' read -r j cls aar; do
  [ -f "$j.jetified" ] && j=$j.jetified
  unzip -qo "$j" -d "$cls"
done < "$AARDIR/jars.txt"

for cls in "$OUT/classes" "$OUT/test-classes"; do
  rm -rf "$cls/META-INF/MANIFEST.MF" "$cls/module-info.class" "$cls/META-INF/versions"
done

# unique, minus the app package and the skipped ones
EXTRA=$(printf '%s\n' "${PKGS[@]}" | awk '!seen[$0]++' | grep -vxF "$APP_PKG" \
  | cat - <(tr ':' '\n' <<<"${AAPT_OWN_R_PACKAGES:-}") | grep -v '^$' | awk '!seen[$0]++' \
  | { if [ -n "$SKIP_R" ]; then grep -vxF -f <(tr ':' '\n' <<<"$SKIP_R"); else cat; fi; } | paste -sd: -)

# aapt v1 can't resolve @id/x that is declared (@+id/x) only further down the same layout:
# declare every id listed in the AARs' R.txt up front, in a last, lowest-priority res dir
IDS=$OUT/aapt-ids/res/values; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$AARDIR"/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print $3}' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/ids.xml"
RES_ARGS+=(-S "$OUT/aapt-ids/res")

t1=$(date +%s%N)
# R_MODE=full : aapt writes a complete R.java for the app and for every library package (--extra-packages)
# R_MODE=stubs: aapt writes only the app R; each library R is a stub whose nested classes extend the app's
#               (getstatic resolves fields through superclasses), which saves most of javac's time
R_MODE=${AAPT_R_MODE:-stubs}
EXTRA_ARGS=(); [ "$R_MODE" = full ] && [ -n "$EXTRA" ] && EXTRA_ARGS=(--extra-packages "$EXTRA")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" -S "$BASE/stubs/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -A "$ASSETS" \
  -J "$GEN" "${EXTRA_ARGS[@]}" \
  -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null
if [ "$R_MODE" = stubs ]; then
  APP_R=$GEN/${APP_PKG//.//}/R.java
  sed -i 's/public static final class /public static class /' "$APP_R"
  TYPES=$(grep -o 'public static class [A-Za-z_]*' "$APP_R" | awk '{print $4}')
  for pkg in ${EXTRA//:/ }; do
    mkdir -p "$GEN/${pkg//.//}"
    { echo "package $pkg;"
      echo "/** Generated by android-res.sh: $APP_PKG.R re-exported for library code. */"
      echo "public final class R {"
      echo "    private R() {}"
      for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
      echo "}"; } > "$GEN/${pkg//.//}/R.java"
  done
fi
t2=$(date +%s%N)
echo "android-res: skipped R for: ${SKIP_R:-none}"
echo "android-res: unpack $(( (t1-t0)/1000000 )) ms, aapt $(( (t2-t1)/1000000 )) ms, $(grep -c . "$AARDIR/all.txt") AARs, $(( ${#RES_ARGS[@]} / 2 )) res dirs"
