#!/usr/bin/env bash
# Unpacks the AAR dependencies, compiles the app's resources with theirs using
# aapt2 (Debian package aapt), generates the R classes and writes Robolectric's
# com/android/tools/test_config.properties.
# Called by maven-antrun-plugin in generate-sources (see pom.xml); the AAR lists
# come from maven-dependency-plugin:build-classpath, in Maven's resolution order.
#
# usage: android-resources.sh BASEDIR WORK_DIR GEN_DIR APK TEST_CONFIG APP_EXTRA_PACKAGES
#   WORK_DIR           holds main.aars / test.aars (':'-separated AAR paths); the AARs
#                      are unpacked into WORK_DIR/main/NN-name and WORK_DIR/test/NN-name
#   GEN_DIR            output folder for the R.java files (a source root)
#   APK                output resource package (resources.arsc, compiled xml, assets)
#   TEST_CONFIG        path of the test_config.properties to write
#   APP_EXTRA_PACKAGES ':'-separated app packages that also get a generated R
# env: AAPT2 (default aapt2), ANDROID_FRAMEWORK_RES, JAR (default jar)
set -euo pipefail
basedir=$1 work=$2 gen_dir=$3 apk=$4 test_config=$5 app_extra=${6:-}
aapt2=${AAPT2:-aapt2}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
jar=${JAR:-jar}

if ! command -v "$aapt2" >/dev/null 2>&1 || [ ! -f "$framework" ]; then
  echo "aapt2 or $framework missing: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

unpack() { # unpack every AAR of list file $1 into $2/NN-name, keeping the list's order
  rm -rf "$2"; mkdir -p "$2"
  [ -s "$1" ] || return 0
  local i=0 aar d aars
  IFS=: read -r -a aars < "$1" || true   # the list has no final newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    i=$((i + 1)); d=$2/$(printf '%02d' "$i")-$(basename "$aar" .aar)
    mkdir -p "$d"; (cd "$d" && "$jar" xf "$aar")
    # utilcode is built on AndroidX: its classes only, not its resources
    case $d in *-utilcode-*) rm -rf "$d/res" "$d/R.txt";; esac
  done
}
unpack "$work/main.aars" "$work/main"
unpack "$work/test.aars" "$work/test"

manifest=$basedir/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
app_pkg=$(pkg_of "$manifest")

flat=$work/flat
rm -rf "$flat" "$gen_dir"; mkdir -p "$flat" "$gen_dir" "$(dirname "$apk")" "$(dirname "$test_config")"
overlays=() pkgs=()
for d in "$work"/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$aapt2" compile --dir "$d/res" -o "$flat/$(basename "$d").flata"
    # -R overlays: the last one given wins, so reverse Maven's order (a library
    # before the ones it depends on) and put the app's own resources last
    overlays=(-R "$flat/$(basename "$d").flata" "${overlays[@]}")
  fi
  # an AAR whose R.txt lists symbols has code that uses its own package's R
  if [ -s "$d/R.txt" ]; then pkgs+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
done
"$aapt2" compile --dir "$basedir/src/main/res" -o "$flat/app.flata"

IFS=: read -r -a app_extra_arr <<< "$app_extra"
extra=$(printf '%s\n' "${app_extra_arr[@]}" "${pkgs[@]}" | grep -vx "$app_pkg" | grep . | LC_ALL=C sort -u | paste -sd: -)
asset_args=()
if [ -d "$basedir/src/main/assets" ]; then asset_args=(-A "$basedir/src/main/assets"); fi

set -x
"$aapt2" link -o "$apk" --manifest "$manifest" -I "$framework" \
  --auto-add-overlay "${overlays[@]}" -R "$flat/app.flata" "${asset_args[@]}" \
  --java "$gen_dir" --extra-packages "$extra"
{ set +x; } 2>/dev/null

cat > "$test_config" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_merged_assets=$basedir/src/main/assets
android_custom_package=$app_pkg
PROPS
echo "aapt2: $(find "$gen_dir" -name R.java | wc -l) R classes in $gen_dir; resources in $apk"
