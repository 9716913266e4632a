#!/usr/bin/env bash
# Run by the Maven build (generate-sources). Unpacks the AARs that maven-dependency-plugin copied
# to target/aar/{main,test} (classes into target/classes or target/test-classes), links every
# resource with aapt2 (app last, so that it wins), checks the ids in R.txt and writes Robolectric's
# test_config.properties.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$ROOT/src/main/AndroidManifest.xml
CONFIG=$T/test-config/com/android/tools
rm -rf "$T/android" "$T/generated-sources/r" "$T/test-config"
mkdir -p "$T/android/aar" "$T/android/flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes" "$CONFIG"

unpack() { # <aar> <classes dir>: unzip the AAR, then its classes.jar and libs/*.jar
  local dir=$T/android/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$2"
  done
}

pkgs=() res=()
for aar in "$T"/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack "$aar" "$T/classes"
  pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$T/android/aar/$name/AndroidManifest.xml" | head -n1)")
  if [ -n "$(ls -A "$T/android/aar/$name/res" 2>/dev/null)" ]; then
    aapt2 compile --dir "$T/android/aar/$name/res" -o "$T/android/flat/$name.zip"
    res+=(-R "$T/android/flat/$name.zip")
  fi
done
for aar in "$T"/aar/test/*.aar; do
  unpack "$aar" "$T/test-classes"
done
if [ -d "$ROOT/src/main/res" ]; then
  aapt2 compile --dir "$ROOT/src/main/res" -o "$T/android/flat/app.zip"
  res+=(-R "$T/android/flat/app.zip")
fi

extra=$(printf '%s\n' "${pkgs[@]}" com.kwad.sdk com.bytedance.sdk.openadsdk | sort -u | paste -sd:)
aapt2 link -o "$T/android/resources.ap_" --manifest "$MANIFEST" -I "$FW" --auto-add-overlay \
  "${res[@]}" --java "$T/generated-sources/r" --extra-packages "$extra" \
  --output-text-symbols "$T/android/R.txt"

# aapt2 accepts two types pinned to one type id and writes a corrupt table: check R.txt.
python3 - "$T/android/R.txt" "$ROOT"/src/main/res/values*/ <<'EOF'
import glob, os, sys, xml.etree.ElementTree as ET
ids, types, errors = {}, {}, []
for line in open(sys.argv[1]):
    f = line.split()
    if len(f) == 4 and f[0] == 'int' and f[1] != 'styleable':
        ids[(f[1], f[2])] = int(f[3], 16)
        types.setdefault((int(f[3], 16) >> 16) & 0xff, set()).add(f[1])
for tid, ts in sorted(types.items()):
    if len(ts) > 1:
        errors.append('type id 0x%02x is shared by the types %s' % (tid, ', '.join(sorted(ts))))
for d in sys.argv[2:]:
    for path in sorted(glob.glob(os.path.join(d, '*.xml'))):
        for e in ET.parse(path).getroot().iter('public'):
            t, n, want = e.get('type'), e.get('name'), e.get('id')
            if t and n and want:
                got = ids.get((t, n.replace('.', '_')))
                if got != int(want, 16):
                    errors.append('%s: %s/%s is pinned to %s but came out as %s'
                                  % (path, t, n, want, '0x%08x' % got if got is not None else 'missing'))
for e in errors:
    print('android-res.sh: R.txt check failed: ' + e, file=sys.stderr)
sys.exit(1 if errors else 0)
EOF

cat > "$CONFIG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/android/resources.ap_
android_custom_package=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
EOF
