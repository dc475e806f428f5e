#!/usr/bin/env bash
# Starts the app under Robolectric and follows the steps given (see README), with the
# ad-settings server of stubs/ running on this machine.
#   ./start.sh 'wait:3000;tap:btnWelcome;back'      or      ./start.sh -f steps.txt
# ADS=file.json picks the ad settings the server hands out (stubs/adserver/ads.json by default).
# MEDIA=folder puts the files of that folder (samples/ by default), and only those, on the phone's storage,
# /storage/emulated/0, which the phone's media store lists.
set -e
cd "$(dirname "$0")"
mvn -q test-compile
CP=target/classes:$(mvn -q dependency:build-classpath -Dmdep.outputFile=/dev/stdout 2>/dev/null | sed 's/\x1b\[[0-9;]*m//g' || true)
java -cp "$CP" adserver.AdSettingsServer "${ADS:-stubs/adserver/ads.json}" 8091 & servers=$!
trap 'kill $servers 2>/dev/null' EXIT
rm -rf /storage/emulated/0 && mkdir -p /storage/emulated/0 && cp -r "${MEDIA:-samples}/." /storage/emulated/0/
# TVS="Living Room;Bedroom" also starts a stand-in Fire TV (stubs/firetv) of each name, and waits
# until each is announced; what each TV shows and plays is printed with its name.
IFS=';' read -ra tvs <<< "${TVS:-}"
rm -f target/tv*.log
for i in "${!tvs[@]}"; do
  java -cp "target/test-classes:$CP:target/aar/classes.jar" -Drobolectric.usePreinstrumentedJars=false -Dtv.name="${tvs[$i]}" \
    org.junit.runner.JUnitCore com.tv.cast.fire.StartTv > >(tee target/tv$i.log | grep -a --line-buffered '^\[\|^TV ') 2>&1 & tv[$i]=$!; servers="$servers $!"
done
for i in "${!tvs[@]}"; do
  until grep -qs "announced" target/tv$i.log; do kill -0 ${tv[$i]} || exit 1; sleep 1; done
done
# CASTS="Den;Attic!" starts a stand-in Cast receiver (stubs/castreceiver) of each name; one ending
# in ! refuses sessions.
IFS=';' read -ra casts <<< "${CASTS:-}"
for cast in "${casts[@]}"; do
  name="${cast%!}"; refuse=$([ "$name" != "$cast" ] && echo --refuse || true)
  java -cp "$CP" castreceiver.CastReceiver "$name" $refuse & servers="$servers $!"
done
if [ "$1" = "-f" ]; then prop="-DstepsFile=$(readlink -f "$2")"; else prop="-Dsteps=${1:-wait:3000}"; fi
mvn -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$prop" -Dmedia.root=/storage/emulated/0 -DtrimStackTrace=false ${LOGGING:+-Drobolectric.logging=$LOGGING}
