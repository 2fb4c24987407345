#!/bin/sh
# Unpacks the AARs onto the class path, links all resources with aapt into one R and an apk for Robolectric, and adds stubs/.
set -e
t=target; g=$t/generated-sources/r; r=$g/io/github/bridaza/xaudiocapture/R.java
rm -rf $t/aar $g; mkdir -p $t/aar $t/classes/com/android/tools $g; cp -r stubs/. $g
res=""; pkgs=""
for a in $t/aars/*.aar; do
	d=$t/aar/$(basename $a .aar); unzip -qo $a -d $d
	for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $t/classes; done
	pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
	[ -d $d/res ] || continue
	res="$res -S $d/res"
	# aapt of API 29 reads none of these newer forms
	v=$d/res/values/values.xml
	grep -rl '@macro/' $d/res | xargs -r perl -0pi -e 'BEGIN { open F, "'$v'"; local $/; %m = <F> =~ /<macro name="([^"]+)">([^<]*)</g } 1 while s/\@macro\/(\w+)/$m{$1}/g'
	[ -f $v ] && perl -0pi -e 's/^\s*<macro .*\n//mg; s/<id name=/<item type="id" name=/g; s/(<attr) format="[^"]*" (name="android:)/$1 $2/g; s/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g;
		s/<dimen (name="[^"]+")>([^<]*%)<\/dimen>/<item type="dimen" $1>$2<\/item>/g' $v
	grep -rl '"@id/' $d/res | xargs -r sed -i 's#"@id/#"@+id/#g'
done
aapt package -f -m --auto-add-overlay --max-res-version 29 -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml \
	-S src/main/res $res -A src/main/assets -J $g -F $t/app.apk
sed -i 's/static final class/static class/' $r
types=$(sed -n 's/.*public static class \(\w*\) {/\1/p' $r)
# Each library's R extends the app's
for p in $(echo $pkgs | tr ' ' '\n' | sort -u); do
	d=$g/$(echo $p | tr . /); mkdir -p $d
	{ echo "package $p; public class R {"; for c in $types; do echo "public static class $c extends io.github.bridaza.xaudiocapture.R.$c {}"; done; echo "}"; } > $d/R.java
done
echo "android_resource_apk=$(pwd)/$t/app.apk" > $t/classes/com/android/tools/test_config.properties
