#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that copy-dependencies left in target/aar,
# puts their classes on the class paths, and makes R.java and the resource apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p "$t/aar/unpacked" "$t/classes" "$t/test-classes"

unpack() { # unpack <aar folder> <classes folder>
  for aar in "$t/aar/$1"/*.aar; do
    dir="$t/aar/unpacked/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
  done
}
unpack main "$t/classes"
unpack test "$t/test-classes"

res=()
for lib in design appcompat-v7 recyclerview-v7 coordinatorlayout transition cardview-v7 support-compat; do
  res+=(-S "$t/aar/unpacked/com.android.support.$lib/res")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.transition:android.support.v7.cardview \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

# Robolectric finds the manifest, the resource apk and the package here.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.zenvalin.magazine
PROPS
