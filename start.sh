#!/usr/bin/env bash
# Starts the app under Robolectric and follows the steps given (see README), with the
# ad-settings server of stubs/ running on this machine.
#   ./start.sh 'wait:3000;tap:btnWelcome;back'      or      ./start.sh -f steps.txt
# ADS=file.json picks the ad settings the server hands out (stubs/adserver/ads.json by default).
# MEDIA=folder puts the files of that folder (samples/ by default) on the phone's storage,
# /storage/emulated/0, which the phone's media store lists.
set -e
cd "$(dirname "$0")"
mvn -q test-compile
CP=target/classes:$(mvn -q dependency:build-classpath -Dmdep.outputFile=/dev/stdout 2>/dev/null || true)
java -cp "$CP" adserver.AdSettingsServer "${ADS:-stubs/adserver/ads.json}" 8091 & servers=$!
trap 'kill $servers 2>/dev/null' EXIT
mkdir -p /storage/emulated/0 && cp -r "${MEDIA:-samples}/." /storage/emulated/0/
if [ "$1" = "-f" ]; then prop="-DstepsFile=$(readlink -f "$2")"; else prop="-Dsteps=${1:-wait:3000}"; fi
mvn -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$prop" -Dmedia.root=/storage/emulated/0 -DtrimStackTrace=false ${LOGGING:+-Drobolectric.logging=$LOGGING}
