#!/usr/bin/env bash
# The start (README, "Start"): builds the app and its tests with Maven, then runs the app under Robolectric
# against the stand-in API server, reading the host's commands from standard input (PhoneHost). The logs of
# the app, Robolectric and the stand-in go to phone.log in the build directory. BUILD_DIR chooses Maven's
# build directory (default: target); arguments go to java (e.g. -Dtelesport.stub.dir=DIR for a stand-in
# catalogue of one's own).
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
build=${BUILD_DIR:-$root/target}
mkdir -p "$build"
# Maven gets no standard input: the commands are for the host.
mvn -q -B -f "$root/pom.xml" -DbuildDir="$build" test-compile dependency:build-classpath \
    -Dmdep.outputFile="$build/classpath.txt" < /dev/null > "$build/start-build.log" 2>&1 \
    || { cat "$build/start-build.log" >&2; exit 1; }
exec java -Drobolectric.usePreinstrumentedJars=false \
    -Dtelesport.stub.dir="$root/stubs/ir/bridatix/android/telesport/stub/server" "$@" \
    -cp "$build/test-classes:$build/classes:$(cat "$build/classpath.txt")" \
    ir.bridatix.android.telesport.PhoneHost 2> "$build/phone.log"
