#!/bin/bash
# Part of the Maven build (generate-sources): puts the unpacked AARs' classes on the class path
# and runs aapt over the app's and the AARs' resources, generating R and target/resources.ap_.
set -e
base=$1; target=$2; framework=$3
aars=$target/aar/main
classes=$target/classes
mkdir -p $classes $target/generated-sources/r
# library classes: unpacked once into target/libclasses, copied into target/classes for javac and surefire
lib=$target/libclasses
list=$(ls $aars)
if [ ! -f $lib/.aars ] || [ "$(cat $lib/.aars)" != "$list" ]; then
  rm -rf $lib; mkdir -p $lib
  for d in $aars/*/; do
    for j in $d/classes.jar $d/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $lib -x 'META-INF/*'
    done
  done
  echo "$list" > $lib/.aars
fi
[ -f $classes/.aars ] && [ "$(cat $classes/.aars)" = "$list" ] || { cp -r $lib/. $classes/; }
res=(); pkgs=()
for d in $aars/*/; do
  d=${d%/}
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    # aapt v1 rejects format= on redeclared android: attributes (constraintlayout)
    for v in $d/res/values/values.xml; do
      [ -f $v ] && sed -i -E 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g; s/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' $v
    done
    res+=(-S $d/res)
  fi
  if [ -s $d/R.txt ]; then
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
# assets: the app's and the AARs' (threetenabp's time-zone data), merged into one folder
rm -rf $target/assets; mkdir -p $target/assets
for d in $aars/*/assets $base/src/main/assets; do
  [ -d $d ] && cp -r $d/. $target/assets/
done
assets=(-A $target/assets)
# library assets (threetenabp's time-zone data) go into the package as the APK would have them
for d in $aars/*/; do if [ -d ${d}assets ]; then assets+=(-A ${d}assets); fi; done
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 29 \
  -M $base/src/main/AndroidManifest.xml -I $framework -S $base/src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J $target/generated-sources/r -F $target/resources.ap_ > $target/aapt.log 2>&1 && rc=0 || rc=$?
grep -v -e 'nothing matches overlay' -e 'warning: overwriting' $target/aapt.log >&2 || true
exit $rc
