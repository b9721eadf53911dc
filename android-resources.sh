#!/usr/bin/env bash
# Android half of the Maven build, run by pom.xml in generate-sources (cwd = project basedir).
#  1. unzips the AARs that maven-dependency-plugin copied to target/aar/{main,test}: classes.jar and libs/*.jar
#     go into target/classes (test-scope AARs: target/test-classes), where kotlinc, javac and surefire see them;
#  2. copies the app's and the AARs' res/, rewritten where Debian's aapt (v1, API 29 framework) rejects them;
#  3. aapt packs them into target/resources.ap_ (resources.arsc + compiled XML + assets) and writes R.txt;
#  4. writes R.java for the app package (every resource) and for each AAR package (the names in its R.txt);
#     then tools/view-bindings.py writes the view-binding classes the sources import (target/generated-sources/binding);
#  1b. merges the AARs' manifest components into target/AndroidManifest.xml (aapt and Robolectric read it);
#  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources).
#  0. copies src/main/java to target/src-main less the files named in build-excludes.txt (they don't compile yet);
# Needs: bash, unzip, perl, aapt and android-framework-res (apt-get install aapt android-framework-res unzip).
set -euo pipefail
B=${1:-target}
MANIFEST=src/main/AndroidManifest.xml
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
X=$B/aar/x

# 0. the sources the build compiles
rm -rf "$B/src-main"; mkdir -p "$B"; cp -r src/main/java "$B/src-main"
while IFS= read -r f; do [ -n "$f" ] && rm -f "$B/src-main/$f"; done < build-excludes.txt

rm -rf "$X" "$B/aar/res" "$B/generated-sources/r"
mkdir -p "$X" "$B/aar/res" "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"

# 1. AAR contents (META-INF/services files are appended, not overwritten, when several jars have one)
for scope in main test; do
  out=$B/classes; [ "$scope" = test ] && out=$B/test-classes
  rm -rf "$out/META-INF/services"
  for aar in "$B/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      services=$(unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true)
      if [ -z "$services" ]; then unzip -qo "$jar" -d "$out"; continue; fi
      unzip -qo "$jar" -d "$out" -x 'META-INF/services/*'
      for svc in $services; do
        mkdir -p "$out/META-INF/services"; unzip -p "$jar" "$svc" >> "$out/$svc"; echo >> "$out/$svc"
      done
    done
  done
done

# 1b. the manifest merged with the main-scope AARs' components (tools/merge-manifest.py)
mains=(); for aar in "$B"/aar/main/*.aar; do [ -e "$aar" ] && mains+=("$X/$(basename "$aar" .aar)"); done
python3 tools/merge-manifest.py "$MANIFEST" "$B/AndroidManifest.xml" "${mains[@]}"

# 2. resources for aapt v1: the framework's public attributes decide what is kept
aapt dump resources "$FW" | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' > "$B/aar/framework-attrs.txt"
dirs=(src/main/res)
for d in "$X"/*/res; do [ -n "$(ls -A "$d" 2>/dev/null)" ] && dirs+=("$d"); done
perl - "$B/aar/framework-attrs.txt" "$B/aar/res" "${dirs[@]}" <<'PERL'
# Copies each res dir to OUT/NNN/res (NNN keeps the order: the app first, it wins over the libraries).
use strict; use warnings; use File::Find; use File::Path qw(make_path); use File::Copy;
my ($fwlist, $out, @dirs) = @ARGV;
open my $fh, '<', $fwlist or die "$fwlist: $!"; my %fw = map { chomp; ($_ => 1) } <$fh>; close $fh;
my (%macro, %left);
for my $d (@dirs) { find(sub { return unless /\.xml$/ && $File::Find::dir =~ m{/values[^/]*$};
  open my $f, '<', $_ or die; while (<$f>) { $macro{$1} = $2 if /<macro name="([^"]+)">([^<]*)<\/macro>/ } }, $d) }
my $n = 0;
for my $d (@dirs) { $n++;
  find({ no_chdir => 1, wanted => sub { my $src = $File::Find::name; return if -d $src;
    (my $rel = $src) =~ s{^\Q$d\E/?}{};
    if ($rel =~ m{^[^/]*-v(3[1-9]|[4-9]\d)\b}) { $left{'files in -v31+ folders'}++; return }  # need a newer framework
    $rel =~ s{^navigation}{xml};                                                      # aapt v1 has no res/navigation
    my $dst = sprintf('%s/%03d/res/%s', $out, $n, $rel); (my $dir = $dst) =~ s{/[^/]+$}{}; make_path($dir);
    if ($src !~ /\.xml$/) { copy($src, $dst) or die "$src: $!"; return }
    local $/; open my $f, '<', $src or die; my $x = <$f>; close $f;
    $x =~ s{^\s*<macro name="[^"]*">[^<]*</macro>\s*\n}{}mg;                           # aapt2 <macro>: inlined
    $x =~ s{\@macro/([\w.]+)}{$macro{$1} // "\@macro/$1"}ge;
    $x =~ s{<id name=}{<item type="id" name=}g;                                         # <id name="x"/> shorthand
    $x =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;  # fraction in <dimen>
    $x =~ s{\@navigation/}{\@xml/}g;
    $x =~ s{="\@id/}{="\@+id/}g if $rel =~ m{^layout};                                   # forward @id/ references
    if ($rel =~ m{^values}) {
      # framework attr in <declare-styleable>: drop its format; one newer than API 29 (android:lStar) becomes
      # a local attr android_X, so that R.styleable.Foo_android_X, which the library code reads, still exists
      $x =~ s{<attr((?:\s+(?:name|format)="[^"]*")+)\s*/>}{
        my $a = $1; my ($nm) = $a =~ /name="android:([^"]+)"/;
        !defined $nm ? "<attr$a/>" : $fw{$nm} ? qq{<attr name="android:$nm"/>} : ($left{"android:$nm in a styleable (made local)"}++,
          qq{<attr name="android_$nm" format="reference|string|color|dimension|boolean|integer|float|fraction"/>})[1] }ge;
      $x =~ s{^\s*<item name="android:(\w+)"[^>]*>.*?</item>\s*\n}{ $fw{$1} ? $& : ($left{"style item android:$1"}++, '')[1] }mgse;
    } else {
      $x =~ s{\s+android:(\w+)="[^"]*"}{ $fw{$1} ? $& : ($left{"attribute android:$1"}++, '')[1] }ge;
    }
    open my $o, '>', $dst or die; print $o $x; close $o } }, $d) }
print "android-resources: rewritten for aapt v1: ", join(', ', map { "$_ ($left{$_})" } sort keys %left), "\n" if %left;
PERL

# 3. resource APK and R.txt
resargs=(); for d in "$B"/aar/res/*/res; do resargs+=(-S "$d"); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay -M "$B/AndroidManifest.xml" "${resargs[@]}" "${assets[@]}" -I "$FW" \
  -F "$B/resources.ap_" -J "$B/aar" --output-text-symbols "$B/aar"     # -J: no R.txt without it

# 4. R.java files
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
libs=()
for d in "$X"/*; do
  [ -s "$d/R.txt" ] || continue
  libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)=$d/R.txt")
done
perl - "$B/aar/R.txt" "$B/generated-sources/r" "$app_pkg" src/main/res "$B/src-main" "${libs[@]}" <<'PERL'
use strict; use warnings; use File::Path qw(make_path); use File::Find;
my ($final, $out, $app, $appres, $src, @libs) = @ARGV;
my (%val, @order);                                  # "type name" -> [javatype, value]
open my $f, '<', $final or die; while (<$f>) { next unless /^(int(?:\[\])?) (\w+) (\w+) (.*)$/;
  $val{"$2 $3"} = [$1, $4]; push @order, "$2 $3" } close $f;
my @nav = map { m{/([^/]+)\.xml$} ? $1 : () } glob("$appres/navigation*/*.xml");   # R.navigation.x = R.xml.x
sub emit { my ($pkg, @keys) = @_; my %by;
  for my $k (@keys) { my ($t, $n) = split / /, $k; push @{$by{$t}}, [$n, @{$val{$k}}] }
  if ($pkg eq $app) { for my $n (@nav) { push @{$by{navigation}}, [$n, @{$val{"xml $n"}}] if $val{"xml $n"} } }
  (my $dir = "$out/$pkg") =~ s{\.}{/}g; make_path($dir); open my $o, '>', "$dir/R.java" or die;
  print $o "/* Generated by android-resources.sh from aapt's R.txt. */\npackage $pkg;\n\npublic final class R {\n";
  for my $t (sort keys %by) { print $o "  public static final class $t {\n";
    for my $e (@{$by{$t}}) { my ($n, $jt, $v) = @$e; $v =~ s/^\{ ?(.*?) ?\}$/{ $1 }/;
      print $o "    public static final $jt $n = $v;\n" } print $o "  }\n" }
  print $o "}\n"; close $o }
emit($app, @order);
my (%pkgkeys, %missing);
for my $l (@libs) { my ($pkg, $rtxt) = split /=/, $l, 2; next if $pkg eq $app;
  open my $r, '<', $rtxt or die; while (<$r>) { next unless /^int(?:\[\])? (\w+) (\w+) /;
    if ($val{"$1 $2"}) { $pkgkeys{$pkg}{"$1 $2"} = 1 } else { $missing{$pkg}++ } } close $r }
for my $pkg (sort keys %pkgkeys) { emit($pkg, grep { $pkgkeys{$pkg}{$_} } @order) }
# The app's own packages (feature modules in a Gradle build) read R from their own package: each package that the
# compiled sources import R from (`import be.pellatix.x.R`, `... as Alias`), or use R in without an import, gets an R
# with the app's own resources and the library resources that the sources name.
my (%own, %named);
open my $ar, '-|', 'find', $appres, '-type', 'f' or die;
while (my $p = <$ar>) { chomp $p; open my $x, '<', $p or die; local $/; my $t = <$x>; close $x;
  if ($p =~ m{/values[^/]*/}) { while ($t =~ /<([\w-]+)(?: type="(\w+)")? name="([\w.]+)"/g) {
      my ($tag, $ty, $n) = ($1, $2 // $1, $3); $ty = 'array' if $ty =~ /-array$/;
      $n =~ s/\./_/g; $named{"$ty $n"} = 1; $named{"styleable $n"} = 1 if $tag eq 'declare-styleable' } }
  else { my ($ty, $n) = $p =~ m{/(\w+)(?:-[^/]*)?/([^/.]+)\.\w+$}; $ty = 'xml' if $ty eq 'navigation'; $named{"$ty $n"} = 1 }
  while ($t =~ /\@\+id\/(\w+)/g) { $named{"id $1"} = 1 } }
close $ar;
find({ no_chdir => 1, wanted => sub { return unless /\.(kt|java)$/; open my $x, '<', $_ or die; local $/; my $t = <$x>; close $x;
  my ($pkg) = $t =~ /^\s*package\s+([\w.]+)/m; return unless $pkg;
  my $imp = 0;
  my $ownre = qr/(?:be\.pellatix|net\.pellatix|be\.garnolin|com\.jalvilix|com\.altetra|com\.branovex|com\.lorrefen)[\w.]*?/;
  my @types;                                                    # `import x.R.attr`: attr.name names attr name
  while ($t =~ /^\s*import\s+($ownre)\.R(?:\.(\w+))?\s*(?:as\s+\w+\s*)?;?\s*$/mg) { $own{$1} = 1; $imp = 1; push @types, $2 if defined $2 }
  for my $ty (@types) { $named{"$ty $1"} = 1 while $t =~ /(?<![\w.])\Q$ty\E\.(\w+)/g }
  while ($t =~ /(?<![\w.])($ownre)\.R\.[a-z]+\.\w/g) { $own{$1} = 1 }                  # fully qualified R.type.name
  $imp ||= $t =~ /^\s*import\s+[\w.]+\.R\b(?!\.)/m;
  $own{$pkg} = 1 if !$imp && $t =~ /(?<![\w.])R\.[a-z]+\.\w/;
  while ($t =~ /(?<![\w.])\w*R\.(\w+)\.(\w+)/g) { $named{"$1 $2"} = 1 } } }, $src) if -d $src;
for my $k (@order) { next unless $k =~ /^styleable (\w+)$/; my @p = split /_/, $1;        # Foo_attr with Foo
  for my $i (1 .. $#p) { if ($named{'styleable ' . join('_', @p[0 .. $i - 1])}) { $named{$k} = 1; last } } }
for my $pkg (sort keys %own) { next if $pkg eq $app || $pkgkeys{$pkg}; emit($pkg, grep { $named{$_} } @order) }
print "android-resources: R for $app, ", scalar(keys %own), " own and ", scalar(keys %pkgkeys), " library packages",
  (%missing ? "; names missing from the APK: " . join(', ', map { "$_ ($missing{$_})" } sort keys %missing) : ''), "\n";
PERL

# 4b. view-binding classes for the bindings the compiled sources import, from the layouts
rm -rf "$B/generated-sources/binding"
python3 tools/view-bindings.py "$app_pkg" src/main/res "$B/src-main" stubs "$B/generated-sources/binding"

# 5. Robolectric's build-system properties (read from the test class path)
abs() { echo "$(cd "$(dirname "$1")" && pwd)/$(basename "$1")"; }
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(abs "$B/AndroidManifest.xml")
android_resource_apk=$(abs "$B/resources.ap_")
android_custom_package=$app_pkg
EOF
