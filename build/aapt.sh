#!/bin/sh
# Makes R.java and the resource apk from src/main/res and the res/ of every unpacked AAR, with Debian's aapt.
# Usage: aapt.sh TOP AARS_DIR FRAMEWORK_RES R_DIR APK
set -e
top=$1 aars=$2 framework=$3 rdir=$4 apk=$5
set -- -S "$top/src/main/res"
packages=
for d in "$aars"/*/; do
  [ -d "$d/res" ] && set -- "$@" -S "$d/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # androidx.cardview keeps its own R (src/main/java/androidx/cardview/R.java).
  [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages="$packages${packages:+:}$pkg"
done
assets=
[ -d "$top/src/main/assets" ] && assets="-A $top/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" "$@" $assets \
  -I "$framework" --extra-packages "$packages" -J "$rdir" -F "$apk"
