#!/usr/bin/env bash
# Builds and starts Jigiy with its stand-ins (see README.md): the YouTube and licence server
# stand-in as its HTTP proxy, the DVD writer stand-in first on PATH, and the null sound card.
set -e
here=$(cd "$(dirname "$0")" && pwd)
cd "$here"
port=${JIGIY_STANDIN_PORT:-8765}
work="$here/target/run"
mkdir -p "$work/appdata" "$work/discs"
bash stubs/make-videos.sh
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java stubs/YouTubeStandIn.java "$port" stubs &
standin=$!
trap 'kill $standin' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do sleep 0.2; done
export PATH="$here/stubs/bin:$PATH" ALSA_CONFIG_PATH="$here/stubs/asound.conf" APPDATA="$work/appdata" DISC_DIR="$work/discs"
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -cp "target/classes:$(cat target/classpath.txt)" com.gt.jigiy.gui.JigiyGUI_BaseWindow
