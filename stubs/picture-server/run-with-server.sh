#!/usr/bin/env bash
# Stand-in for the picture package server: runs a command while PictureServer answers for
# photoquiz.example on 127.0.0.1:443 (root needed for that port).
# Makes, outside what git tracks (.picture-server/), a self-signed certificate for
# photoquiz.example, the trust store and the hosts file that the test JVM is pointed at
# (surefire's argLine in pom.xml), starts the server, runs "$@", stops the server and returns
# the command's exit status.
# Usage: bash stubs/picture-server/run-with-server.sh mvn -B test
set -u
here=$(cd "$(dirname "$0")" && pwd)
dir="$here/../../.picture-server"
pass=changeit
mkdir -p "$dir"
if [ ! -f "$dir/truststore.p12" ]; then
  rm -f "$dir/server.p12" "$dir/server.cer"
  keytool -genkeypair -alias photoquiz -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=photoquiz.example -ext SAN=dns:photoquiz.example \
    -keystore "$dir/server.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass" >/dev/null 2>&1 &&
  keytool -exportcert -rfc -alias photoquiz -keystore "$dir/server.p12" -storepass "$pass" -file "$dir/server.cer" >/dev/null 2>&1 &&
  keytool -importcert -noprompt -alias photoquiz -file "$dir/server.cer" \
    -keystore "$dir/truststore.p12" -storetype PKCS12 -storepass "$pass" >/dev/null 2>&1 ||
  { echo "run-with-server: keytool failed" >&2; exit 2; }
fi
echo "127.0.0.1 photoquiz.example" > "$dir/hosts"

java "$here/PictureServer.java" 443 "$dir/server.p12" "$pass" "$here/photos" > "$dir/server.log" 2>&1 &
server=$!
for _ in $(seq 1 100); do
  grep -q "picture server on" "$dir/server.log" 2>/dev/null && break
  kill -0 "$server" 2>/dev/null || { cat "$dir/server.log" >&2; exit 2; }
  sleep 0.2
done

"$@"
status=$?
kill "$server" 2>/dev/null
wait "$server" 2>/dev/null
exit $status
