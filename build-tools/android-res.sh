#!/bin/bash
# Android resource step for a Maven build without the Android SDK.
#  - puts the classes of every unpacked AAR (classes.jar + libs/*.jar) into target/classes
#    (test-scope AARs into target/test-classes), since Maven puts no AAR on a class path;
#  - compiles app + AAR resources with Debian's aapt against framework-res.apk (API 29),
#    writing R.java for the app package (full), the packages in arg 3 (full, --extra-packages)
#    and every AAR package (only the symbols its R.txt lists, with the app's ids, as AGP does);
#  - writes com/android/tools/test_config.properties so Robolectric (binary resources)
#    finds the compiled resources and the manifest.
#  - stubs/android/res (library stand-ins) is compiled after the app res;
#  - packages in arg 4 get no generated R (their R.java is in the source tree).
# Usage: android-res.sh <basedir> <buildDir> [extra packages] [packages with R in the sources], colon separated
set -euo pipefail
BASE=$1; OUT=$2; EXTRA=${3:-}; KEPT=":${4:-}:"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-res.sh: needs Debian packages aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

# 1. unzip the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}
#    and put their classes onto the class paths
unpack() { # <aar files dir> <unzip root> <classes destination>
  local src=$1 root=$2 dest=$3
  rm -rf "$root"; mkdir -p "$root" "$dest"
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -f "$f" ] || continue
    local d=$root/$(basename "$f" .aar)
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    # AARs are built for aapt2; rewrite what aapt (v1) rejects:
    #  <id name="x"/>                       -> <item type="id" name="x"/>
    #  <attr name="android:foo" format=".."/> (re-declared format of a framework attr) -> no format
    #  <dimen name="x">30%</dimen>            -> <item name="x" type="dimen" format="fraction">30%</item>
    #  and, outside values/, "@id/x" used before its "@+id/x" (aapt2 allows forward references) -> "@+id/x"
    #  and res/*-v30.. dirs are dropped: they can only link against a newer framework-res than API 29
    if [ -d "$d/res" ]; then
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
  done
  rm -rf "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class" "$dest/META-INF/versions"
  return 0
}
unpack "$OUT/aar-files/main" "$OUT/aar" "$OUT/classes"
unpack "$OUT/aar-files/test" "$OUT/aar-test" "$OUT/test-classes"

# 2. aapt: app res first (highest priority), then every AAR's res
RES_ARGS=(-S "$BASE/src/main/res")
[ -d "$BASE/stubs/android/res" ] && RES_ARGS+=(-S "$BASE/stubs/android/res")
FULL_R=()             # packages that get a full R (the app's other packages; AARs without R.txt)
declare -A LIB_R=()   # AAR package -> its R.txt file(s): R cut down to those symbols
for d in "$OUT"/aar/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [[ $KEPT != *":$p:"* ]] || continue
  if [ -s "$d/R.txt" ]; then LIB_R[$p]+="$d/R.txt "; elif [ -d "$d/res" ]; then FULL_R+=("$p"); fi
done
[ -n "$EXTRA" ] && FULL_R+=(${EXTRA//:/ })
EXTRA_ARGS=(); [ ${#FULL_R[@]} -gt 0 ] && EXTRA_ARGS=(--extra-packages "$(printf '%s\n' "${FULL_R[@]}" | sort -u | paste -sd: -)")
ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" "${EXTRA_ARGS[@]}" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# R for each AAR package: the symbols of its R.txt, with the ids of the app's R.txt (as AGP does)
for p in "${!LIB_R[@]}"; do
  f=$GEN/${p//.//}/R.java
  [ -f "$f" ] && continue          # already a full R (package also given in arg 3)
  mkdir -p "$(dirname "$f")"
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
    { k = $2 " " $3; if (!(k in val) || seen[k]++) next
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) { print "  public static final class " order[i] " {"; printf "%s", body[order[i]]; print "  }" }
          print "}" }' "$OUT/R.txt" ${LIB_R[$p]} > "$f"
done

# 3. tell Robolectric where the binary resources and the manifest are
CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res.sh: R for $APP_PKG, ${#FULL_R[@]} full + ${#LIB_R[@]} AAR packages; resources in $OUT/resources.ap_"
