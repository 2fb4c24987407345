#!/bin/sh
# Unpacks the AARs onto the class path, links all resources with aapt into one R and an apk for Robolectric, adds stubs/.
set -e
t=target; g=$t/generated-sources/r; r=$g/io/github/bridaza/xaudiocapture/R.java
res=; pkgs=; rm -rf $t/aar $g; mkdir -p $t/aar $t/classes/com/android/tools $g; cp -r stubs/. $g
for a in $t/dependency/*.aar; do
	d=$t/aar/$(basename $a .aar); unzip -qo $a -d $d
	for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $t/classes; done
	pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
	[ -d $d/res ] || continue
	res="$res -S $d/res"
	# aapt of API 29 knows no <id> tag and no android:lStar
	[ -f $d/res/values/values.xml ] && sed -i 's/<id name=/<item type="id" name=/; s#"android:lStar"/>#"android_lStar" format="float"/>#' $d/res/values/values.xml
done
aapt package -f -m --auto-add-overlay --max-res-version 29 -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml \
	-S src/main/res $res -A src/main/assets -J $g -F $t/app.apk
# Each library's R extends the app's
sed -i 's/static final class/static class/' $r
for p in $(echo $pkgs | tr ' ' '\n' | sort -u); do
	d=$g/$(echo $p | tr . /); mkdir -p $d
	{ echo "package $p; public class R {"; sed -n 's/.*public static class \(\w*\) {/public static class \1 extends io.github.bridaza.xaudiocapture.R.\1 {}/p' $r; echo "}"; } > $d/R.java
done
echo "android_resource_apk=$(pwd)/$t/app.apk" > $t/classes/com/android/tools/test_config.properties
