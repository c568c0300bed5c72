#!/usr/bin/env bash
# Called by Maven (maven-antrun-plugin, phase generate-sources).
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar/{main,test}
#  2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or
#     target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  3. runs Debian's aapt (v1) over the app's res + every AAR's res, writing
#     R.java for the app package and for every library package (same ids)
#     and target/resources.ap_ (resources.arsc + binary XML), which
#     Robolectric loads in binary resource mode.
set -euo pipefail

TARGET=${1:?target dir}
MANIFEST=${2:?AndroidManifest.xml}
APP_RES=${3:?app res dir}
FRAMEWORK=${4:?framework-res.apk}
OWN_PACKAGES=${5:-}   # the project's own library packages that import their own R (colon list)
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

GEN="$TARGET/generated-sources/r"
rm -rf "$GEN" "$TARGET/aar/x" "$TARGET/resources.ap_"
mkdir -p "$GEN" "$TARGET/aar/x" "$TARGET/classes" "$TARGET/test-classes"

res_args=(-S "$APP_RES")
packages=()
for scope in main test; do
  if [ "$scope" = main ]; then out="$TARGET/classes"; else out="$TARGET/test-classes"; fi
  shopt -s nullglob
  for aar in "$TARGET/aar/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$TARGET/aar/x/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
    done
    if [ "$scope" = main ]; then
      # resources: only AARs that carry some
      if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
        res_args+=(-S "$dir/res")
      fi
      # R class: only for libraries whose code uses R (non-empty R.txt)
      if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages+=("$pkg")
      fi
    fi
  done
done
rm -f "$TARGET/classes/META-INF/MANIFEST.MF" "$TARGET/test-classes/META-INF/MANIFEST.MF"
# app assets go into the .ap_ too (Robolectric 4.18.1 reads assets from the apk; it has no assets key)
asset_args=()
ASSETS="$(dirname "$MANIFEST")/assets"
if [ -d "$ASSETS" ]; then asset_args=(-A "$ASSETS"); fi

if [ -n "$OWN_PACKAGES" ]; then
  IFS=: read -r -a own <<<"$OWN_PACKAGES"
  packages+=("${own[@]}")
fi
# one R class per library package (two AARs may share one, e.g. android.support.graphics.drawable)
extra_args=()
if [ ${#packages[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi

set -x
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  "${extra_args[@]}" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"
