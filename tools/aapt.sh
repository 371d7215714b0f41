#!/usr/bin/env bash
# Makes R.java and the resource apk with Debian's aapt, and puts the AARs' classes on the class path.
# Called by Maven (generate-sources) as: tools/aapt.sh <build dir>; deps were copied to <build dir>/deps.
set -euo pipefail
cd "$(dirname "$0")/.."
bd=$1
mkdir -p "$bd/libs" "$bd/classes" "$bd/test-classes" "$bd/generated-sources/r"
res=(-S src/main/res) pkgs=()
for f in "$bd"/deps/*.aar "$bd"/deps/*.apklib; do
  [ -e "$f" ] || continue
  name=$(basename "${f%.*}") dir="$bd/libs/$name"
  [ -d "$dir" ] || unzip -qo "$f" -d "$dir"
  # Robolectric's test-only AARs go on the test class path alone
  case $name in androidx.*) out="$bd/test-classes" ;; *) out="$bd/classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$out"; done
  [[ $name == androidx.* ]] && continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${assets[@]}" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$bd/generated-sources/r" \
  --extra-packages "$extra" -F "$bd/resources.ap_"
