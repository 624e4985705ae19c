#!/usr/bin/env bash
# Makes the YouTube stand-in's video files (stubs/videos/ID.mp4) with ffmpeg where they are missing.
set -e
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$here/videos"
patterns=(testsrc smptebars testsrc2 rgbtestsrc pal75bars yuvtestsrc)
n=0
grep -v '^#' "$here/catalogue.txt" | while IFS=$'\t' read -r id title desc uploader date seconds rest; do
  n=$((n + 1))
  [ "$seconds" -gt 0 ] && [ ! -s "$here/videos/$id.mp4" ] || continue
  ffmpeg -nostdin -loglevel error -y -f lavfi -i "${patterns[n % 6]}=size=320x240:rate=25:duration=$seconds" \
    -f lavfi -i "sine=frequency=$((220 * n)):duration=$seconds" \
    -c:v libx264 -pix_fmt yuv420p -b:v 400k -c:a aac -b:a 96k -shortest "$here/videos/$id.mp4"
done
