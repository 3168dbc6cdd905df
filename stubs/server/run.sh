#!/bin/sh
# Stand-in for the case server the app talks to: starts stubs/server/CaseServer.java in the
# background on 127.0.0.1:${1:-18080}, waits until it answers and prints its pid.
# Usage: stubs/server/run.sh [port] [uploadDir]
DIR=$(cd "$(dirname "$0")" && pwd)
PORT=${1:-18080}
GSON=$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
[ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1 || exit 1
java -cp "$GSON" "$DIR/CaseServer.java" "$PORT" "$DIR/seed.json" ${2:+"$2"} > "${TMPDIR:-/tmp}/caseserver-$PORT.log" 2>&1 &
PID=$!
for i in $(seq 1 60); do
  if curl -s -o /dev/null -X POST -d '{"data":{"OS":"Android"}}' "http://127.0.0.1:$PORT/GetVer"; then
    echo "$PID"; exit 0
  fi
  kill -0 "$PID" 2>/dev/null || break
  sleep 0.5
done
echo "CaseServer did not start; see ${TMPDIR:-/tmp}/caseserver-$PORT.log" >&2
kill "$PID" 2>/dev/null
exit 1
