#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied to target/aar,
# puts their classes on the class path (target/classes), and runs aapt over the app's resources and theirs.
# aapt writes R for the app and for every library package, and target/resources.ap_ that Robolectric loads.
# Usage: build/android-resources.sh <framework-res.apk>
set -euo pipefail
framework=$1
target=target
rm -rf "$target/aar-unpacked" "$target/generated-sources/r" "$target/assets"
mkdir -p "$target/aar-unpacked" "$target/classes" "$target/generated-sources/r" "$target/assets"
res=(-S src/main/res)
packages=()
for aar in $(find "$target/aar" -name '*.aar' | sort); do
    dir=$(dirname "${aar#$target/aar/}")
    version=$(basename "$dir")
    artifact=$(basename "$(dirname "$dir")")
    group=$(dirname "$(dirname "$dir")" | tr / .)
    out="$target/aar-unpacked/$group.$artifact.$version"
    unzip -qo "$aar" -d "$out"
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
    done
    if [ -d "$out/res" ]; then res+=(-S "$out/res"); fi
    if [ -d "$out/assets" ]; then cp -r "$out/assets/." "$target/assets/"; fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
    if [ -n "$package" ] && [[ ! " ${packages[*]} " == *" $package "* ]]; then packages+=("$package"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
    -A "$target/assets" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
