#!/bin/sh
# Quick whole-tree compile check without Maven's compile (the first run asks Maven for the AARs and the class path):
# regenerates R with aapt, then javac's every source of src/main/java (less R$*.java), stubs/ and R.
# Usage: build/check.sh NAME [javac args]   -> errors in /tmp/check-NAME/errors.txt, summary on stdout
set -e
top=$(cd "$(dirname "$0")/.." && pwd)
name=${1:-default}; shift || true
out=/tmp/check-$name
rm -rf "$out"; mkdir -p "$out/r" "$out/classes"
sh "$top/build/aapt.sh" "$top" "$top/aars/target/aars" /usr/share/android-framework-res/framework-res.apk "$out/r" "$out/res.ap_" > "$out/aapt.txt" 2>&1 || { cat "$out/aapt.txt"; echo "AAPT FAILED"; exit 1; }
cpfile=$top/app/target/classpath.txt
[ -f "$cpfile" ] || (cd "$top" && mvn -q -B process-resources dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null)
cp=$(tr -d '\n' < "$cpfile")
find "$top/src/main/java" "$top/stubs" "$out/r" -name '*.java' ! -name 'R$*.java' > "$out/sources.txt"
javac -nowarn -proc:none -encoding UTF-8 -source 11 -target 11 -Xmaxerrs 100000 -d "$out/classes" -cp "$cp" "$@" @"$out/sources.txt" > "$out/errors.txt" 2>&1 || true
echo "errors: $(grep -c ': error:' "$out/errors.txt")  files with errors: $(grep ': error:' "$out/errors.txt" | cut -d: -f1 | sort -u | wc -l)  (details: $out/errors.txt)"
