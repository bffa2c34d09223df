#!/usr/bin/env bash
# Run by Maven: puts the classes of the androidx AARs on the class path (test scope: the test
# class path), makes R with aapt and the resources apk that Robolectric loads.
set -eu
cd target
res=() packages=()
mkdir -p aar classes test-classes generated-sources/r test-classes/com/android/tools
for scope in compile runtime test; do
  out=classes; [ $scope = test ] && out=test-classes
  for aar in dependency/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=aar/$(basename "$aar" .aar)
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out
    if [ -d "$dir/res" ]; then
      # Debian's aapt takes an id only as <item type="id" .../>.
      grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
      res+=(-S "$dir/res")
    fi
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  done
done

aapt package -f -m --non-constant-id --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=dynamic.school.navodayaShishu\n' \
  "$PWD/resources.ap_" "$(dirname "$PWD")/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
