#!/usr/bin/env bash
# Builds and starts Jigiy with its stand-ins (see README.md): the YouTube and licence server
# stand-in as its HTTP proxy, the DVD writer stand-in first on PATH, the stand-in MP3 and MPEG-1 decoders
# installed in JMF's registry, and the sound card stand-in (PulseAudio's null sink).
set -e
here=$(cd "$(dirname "$0")" && pwd)
cd "$here"
port=${JIGIY_STANDIN_PORT:-8765}
work="$here/target/run"
mkdir -p "$work/appdata" "$work/discs" "$work/jmf" "$work/pulse"
chmod 700 "$work/pulse"
bash stubs/make-videos.sh
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
classpath="$work/jmf:target/classes:$(cat target/classpath.txt)"
: > "$work/jmf/jmf.properties"
java -cp "$classpath" jmfcodecs.RegisterCodecs 2>/dev/null
java stubs/YouTubeStandIn.java "$port" stubs &
standin=$!
export XDG_RUNTIME_DIR="$work/pulse"
pulseaudio --daemonize=no --exit-idle-time=-1 -n --load=module-null-sink --load=module-native-protocol-unix \
  > "$work/pulseaudio.log" 2>&1 &
pulse=$!
trap 'kill $standin $pulse' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && [ -S "$XDG_RUNTIME_DIR/pulse/native" ]; do kill -0 $standin $pulse; sleep 0.2; done
export PATH="$here/stubs/bin:$PATH" ALSA_CONFIG_PATH="$here/stubs/asound.conf" APPDATA="$work/appdata" DISC_DIR="$work/discs"
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port" -cp "$classpath" com.gt.jigiy.gui.JigiyGUI_BaseWindow
