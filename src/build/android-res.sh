#!/usr/bin/env bash
# 1) unpack every AAR (copied by dependency:copy-dependencies) to target/aars/<name>/, merge their
#    classes.jar (+ libs/*.jar) into target/aar-classes/ and copy that into target/classes;
# 2) Debian aapt: R.java for the app + every AAR package, and the resource apk for Robolectric.
# $1 = ${project.basedir}  $2 = ${project.build.directory}  $3 = ${java.home}
set -euo pipefail
base=$1; target=$2; jar=$3/bin/jar
aars=$target/aars
gen=$target/generated-sources/aapt
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

stage=$target/aar-classes
mkdir -p "$aars"
changed=0
for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && "$jar" xf "$f"); changed=1
  fi
done
# merge every classes.jar (+ libs/*.jar) into target/aar-classes (kotlinc -classpath) and copy them to
# target/classes (javac and surefire have it on their classpath)
if [ "$changed" = 1 ] || [ ! -d "$stage" ]; then
  rm -rf "$stage"; mkdir -p "$stage"
  for j in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
    [ -f "$j" ] && (cd "$stage" && "$jar" xf "$j")
  done
  rm -rf "$stage/META-INF"
  # the project used its own JzvdStd (JzvdStdListener, img_yszp_back): stubs/cn/jzvd/JzvdStd.java stands in for it
  rm -f "$stage"/cn/jzvd/JzvdStd*.class
fi
mkdir -p "$target/classes"; cp -R "$stage/." "$target/classes/"
# test-scope-only AARs (e.g. androidx.test:monitor from Robolectric): classes -> target/test-aar-classes
rm -rf "$target/test-aar-classes"; mkdir -p "$target/test-aar-classes"
for f in "$target"/aar-files-test/*.aar; do
  [ -e "$target/aar-files/$(basename "$f")" ] && continue
  t=$(mktemp -d); (cd "$t" && "$jar" xf "$f" classes.jar && cd "$target/test-aar-classes" && "$jar" xf "$t/classes.jar"); rm -rf "$t"
done
rm -rf "$target/test-aar-classes/META-INF"

res_args=(-S "$base/src/main/res")
pkgs=()
# aar-order.txt (dependency:list, unsorted): dependents come before their dependencies,
# which is the overlay priority aapt wants (first -S wins)
while read -r a v; do
  d=$aars/$a-$v
  [ -d "$d" ] || continue
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && pkgs+=("$p")
done < <(sed -n 's/^ *[^:]*:\([^:]*\):aar:\([^:]*\):.*/\1 \2/p' "$target/aar-order.txt")

rm -rf "$gen"; mkdir -p "$gen"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs; R for com.valvodex.yszp + $extra"
