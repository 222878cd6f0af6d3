#!/usr/bin/env bash
# Run by Maven at generate-sources. Unzips each AAR that Maven copied into target/aar: its classes into
# target/classes, its resources (rewritten where Debian's aapt1 can't read them) for aapt, which then makes
# R for the app and each AAR package, and target/app.ap_, the resources that Robolectric loads.
set -eu
cd "$(dirname "$0")"
mkdir -p target/classes target/r
res=()
packages=()
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
            -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' -e 's|="@id/|="@+id/|g' {} +
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
