#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources.  Usage: android-prepare.sh BASEDIR APP_PACKAGE [BUILD_DIR]
# Inputs : target/aar/main/*.aar (compile scope) and target/aar/all/*.aar (all scopes), copied by maven-dependency-plugin
# Outputs: AAR classes.jar contents -> target/classes (main AARs) or target/test-classes (test-only AARs)
#          target/generated-sources/aapt/**/R.java (app package + every AAR package), target/resources.ap_
#          target/test-classes/com/android/tools/test_config.properties (Robolectric binary resources)
set -eu   # no pipefail: "unzip | grep -q" would fail on SIGPIPE
cd "$1"; PKG=$2
T=${3:-$PWD/target}; X=$T/aar-x; GEN=$T/generated-sources/aapt; APK=$T/resources.ap_
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
rm -rf "$T/src-main"   # refilled by maven-resources-plugin with the sources in the build
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
uz() { unzip -qqo "$@" 2>/dev/null || [ $? -eq 11 ]; }   # unzip exit 11 = a pattern matched nothing: fine

# ---- 1. extract AARs (only when the set of AAR files changed) ----
STAMP="$(ls "$T/aar/main" "$T/aar/all" | md5sum)"
if [ "$STAMP" != "$(cat "$X/.stamp" 2>/dev/null)" ]; then
  rm -rf "$X"; mkdir -p "$X"
  # AARs still built against the old support library (android.support.*) get jetified first
  J=()
  mkdir -p "$X/jetified"
  for f in "$T"/aar/all/*.aar; do
    n=$(basename "$f" .aar); d=$X/$n; mkdir -p "$d"
    uz "$f" -d "$d" classes.jar
    if [ -f "$d/classes.jar" ] && unzip -Z1 "$d/classes.jar" | grep -q '^androidx/' ; then :   # AndroidX itself: never jetify
    elif [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" || true; } | grep -aq 'android/support/'; then J+=("$f" "$X/jetified/$n.aar"); fi
  done
  if [ ${#J[@]} -gt 0 ]; then
    echo "jetifying: ${J[*]}"
    java -cp "$T/jetifier/*" "$PWD/tools/Jetify.java" "${J[@]}"
  fi
  for f in "$T"/aar/all/*.aar; do
    n=$(basename "$f" .aar); d=$X/$n; rm -rf "$d"; mkdir -p "$d"
    if [ -f "$X/jetified/$n.aar" ]; then f=$X/jetified/$n.aar; fi
    uz "$f" -d "$d" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml
    if [ -e "$T/aar/main/$n.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then uz "$j" -d "$out" -x 'META-INF/MANIFEST.MF'; fi; done
    if [ ! -e "$T/aar/main/$n.aar" ]; then rm -rf "$d/res"; fi                          # test-only AARs: no resources
  done
  # ---- 2. make newer AAR resources digestible for aapt v1 + API-29 framework-res ----
  shopt -s nullglob; RES=("$X"/*/res); shopt -u nullglob
  find "${RES[@]}" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +  # needs API>=30 framework
  find "${RES[@]}" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
    -e 's#<attr name="android:lStar"\s*/>##g' {} +
  { grep -rlZ 'android:lStar' "${RES[@]}" || true; } | xargs -0r sed -i -E 's#android:lStar="[^"]*"##g'
  find "${RES[@]}" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +          # aapt v1: no forward @id refs
  perl -e '                                                                                # expand aapt2 <macro>s
    use File::Find; my (%m, @f); find(sub { push @f, $File::Find::name if /\.xml$/ }, @ARGV);
    for (grep m{/values[^/]*/}, @f) { open my $h, "<", $_; local $/; my $t = <$h>;
      $m{$1} = $2 while $t =~ m{<macro name="([^"]+)">(.*?)</macro>}gs }
    exit unless %m;
    for my $f (@f) { open my $h, "<", $f; local $/; my $t = <$h>; close $h; my $o = $t;
      $t =~ s{\s*<macro name="[^"]+">.*?</macro>}{}gs;
      for (1..5) { $t =~ s{\@macro/([\w.]+)}{$m{$1} // die "unknown macro $1 in $f\n"}ge }
      if ($t ne $o) { open $h, ">", $f; print $h $t } }' "${RES[@]}"
  echo "$STAMP" > "$X/.stamp"; rm -f "$APK"
fi

# ---- 3. aapt: R.java for the app + all AAR packages, and the resource apk ----
if [ ! -f "$APK" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer "$APK" -print -quit)" ]; then
  S=(); P=()
  for d in "$X"/*/; do
    [ -d "$d/res" ] && S+=(-S "$d/res")
    [ -f "$d/AndroidManifest.xml" ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  rm -rf "$GEN"; mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -I "$FW" -J "$GEN" -F "$APK.tmp"
  APP_R=$GEN/${PKG//.//}/R.java
  # android:lStar (API 31) was stripped from styleables above; keep the R field that AndroidX/material code reads,
  # pointing at the index of the library's own app:lStar attribute. Make the nested classes non-final (see below).
  sed -i -E -e 's#(public static final int ColorStateListItem_lStar *= *([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \2;#' \
            -e 's#public static final class #public static class #' "$APP_R"
  # Each library package gets a tiny R whose nested classes extend the app's: the JVM resolves static fields
  # through superclasses, so androidx.appcompat.R$attr.actionBarSize finds the app's R$attr.actionBarSize.
  # (aapt --extra-packages would instead write a full 2.7 MB copy of R.java per package: ~60x slower to compile.)
  TYPES=$(sed -n -E 's#^ *public static class ([a-z_]+) *\{.*#\1#p' "$APP_R")
  for p in $(printf '%s\n' "${P[@]}" com.app.main.framework | sort -u | grep -vx "$PKG"); do
    mkdir -p "$GEN/${p//.//}"
    { echo "package $p;"; echo "public final class R {"
      for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t {}"; done; echo "}"; } > "$GEN/${p//.//}/R.java"
  done
  mv "$APK.tmp" "$APK"
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$PKG
PROPS
