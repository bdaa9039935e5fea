#!/usr/bin/env bash
set -euo pipefail
rm -rf target
mvn -q dependency:copy-dependencies
cd target
tar xzf "$(npm pack -q @capacitor/android@6.2.1)"
capacitor=package/capacitor/src/main
packages=com.getcapacitor.android
mkdir -p test-classes/com/android/tools
for archive in dependency/*.aar; do
  folder=${archive%.aar}
  unzip -q "$archive" -d "$folder"
  unzip -qo "$folder/classes.jar" -d classes
  if [ -d "$folder/res" ]; then aapt2 compile --dir "$folder/res" -o "$folder.zip"; fi
  packages="$packages:$(grep -o 'package="[^"]*"' "$folder/AndroidManifest.xml" | cut -d '"' -f 2)"
done
aapt2 compile --dir "$capacitor/res" -o capacitor.zip
aapt2 compile --dir ../src/main/res -o app.zip
aapt2 link -I dependency/android-all-14-robolectric-10818077.jar --manifest ../src/main/AndroidManifest.xml \
  -A ../src/main/assets -A "$capacitor/assets" dependency/*.zip capacitor.zip app.zip -o app.apk \
  --java generated --custom-package com.getcapacitor.android --extra-packages "$packages"
javac -d classes -cp "classes:dependency/*" $(find ../src/main/java "$capacitor/java" generated -name '*.java')
javac -d test-classes -cp "classes:dependency/*" $(find ../src/test/java -name '*.java')
cp ../src/test/resources/* test-classes
echo "android_resource_apk=$PWD/app.apk" > test-classes/com/android/tools/test_config.properties
cd ..
mvn surefire:test
