#!/bin/sh
# Run in android-libs/target: unpacks each AAR, puts its classes (and libs/*.jar) into classes/,
# and lists "package res-dir" of each AAR that has resources in aar-res.txt for aapt.
set -e
mkdir -p classes aar
: > aar-res.txt
for f in aars/*.aar; do
    name=$(basename "$f" .aar)
    dir="aar/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "../../$f")
    if [ -f "$dir/classes.jar" ]; then (cd classes && jar xf "../$dir/classes.jar"); fi
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && (cd classes && jar xf "../$j"); done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then echo "$pkg $(pwd)/$dir/res" >> aar-res.txt; fi
done
rm -rf classes/META-INF/*.SF classes/META-INF/*.RSA classes/META-INF/*.DSA
