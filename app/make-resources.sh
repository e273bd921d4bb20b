#!/usr/bin/env bash
# Compiles the app's resources and those of the androidx AARs with Debian's aapt into one resource
# package (read by Robolectric) and writes R for the app and for each library package whose classes
# read their R.
set -euo pipefail
root=$1 out=$2
framework=/usr/share/android-framework-res/framework-res.apk
args=(package -f --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res")
for res in "$root"/androidx-libs/target/aar-res/*/res; do args+=(-S "$res"); done
args+=(-I "$framework")
rm -rf "$out/r"
mkdir -p "$out/r/com/oblanex/launcher"
aapt "${args[@]}" -F "$out/resources.ap_" -J "$out/r/com/oblanex/launcher"
for pkg in androidx.activity androidx.core androidx.lifecycle.runtime androidx.lifecycle.viewmodel \
           androidx.savedstate androidx.startup androidx.work; do
    mkdir -p "$out/r/${pkg//.//}"
    aapt "${args[@]}" --custom-package "$pkg" -J "$out/r/${pkg//.//}"
done
