#!/bin/bash
# The backend stand-in's loopback certificate, made with the JDK's keytool: target/tls/backend.p12 (the server's key,
# read through jm.tls.keystore) and target/tls/trust.p12 (the certificate alone; the test JVM trusts it through
# javax.net.ssl.trustStore). Password: changeit. Usage: backend-tls.sh <target dir>
set -euo pipefail
dir="$1/tls"
[ -f "$dir/trust.p12" ] && exit 0
mkdir -p "$dir" && cd "$dir"
rm -f backend.p12 backend.crt
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=127.0.0.1" \
  -ext "SAN=ip:127.0.0.1,dns:localhost" -keystore backend.p12 -storetype PKCS12 -storepass changeit
keytool -exportcert -alias backend -keystore backend.p12 -storepass changeit -file backend.crt
keytool -importcert -noprompt -alias backend -file backend.crt -keystore trust.p12 -storetype PKCS12 -storepass changeit
