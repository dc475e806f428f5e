#!/usr/bin/env bash
# Starts the app under Robolectric and follows the steps given (see README), with the
# ad-settings server of stubs/ running on this machine.
#   ./start.sh 'wait:3000;tap:btnWelcome;back'      or      ./start.sh -f steps.txt
# ADS=file.json picks the ad settings the server hands out (stubs/adserver/ads.json by default).
set -e
cd "$(dirname "$0")"
mvn -q test-compile
CP=target/classes:$(mvn -q dependency:build-classpath -Dmdep.outputFile=/dev/stdout 2>/dev/null || true)
java -cp "$CP" adserver.AdSettingsServer "${ADS:-stubs/adserver/ads.json}" 8091 & servers=$!
trap 'kill $servers 2>/dev/null' EXIT
if [ "$1" = "-f" ]; then prop="-DstepsFile=$(readlink -f "$2")"; else prop="-Dsteps=${1:-wait:3000}"; fi
mvn -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$prop" -DtrimStackTrace=false ${LOGGING:+-Drobolectric.logging=$LOGGING}
