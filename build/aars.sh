#!/usr/bin/env bash
# Unpacks the AARs that Maven copied under target/aar-files: each into target/aars/<name> (its res/
# goes to aapt), and its classes.jar and libs/*.jar onto the class path: the main AARs' into
# target/classes, the test-only ones' into target/test-classes. Maven puts no AAR on a class path.
set -euo pipefail
T="$1"
[ -f "$T/aars/.done" ] && exit 0
rm -rf "$T/aars"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes"
for f in "$T"/aar-files/all/*.aar; do
  n="$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$T/aars/$n"
  if [ -f "$T/aar-files/main/$n.aar" ]; then out="$T/classes"; else out="$T/test-classes"; rm -rf "$T/aars/$n/res"; fi
  for j in "$T/aars/$n/classes.jar" "$T/aars/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
done
touch "$T/aars/.done"
