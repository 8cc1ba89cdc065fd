#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build; pom.xml runs it in generate-sources.
# Needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res),
# perl, python3, and unzip (or the JDK's jar).
#  1. Unpacks each AAR that maven-dependency-plugin copied to target/aar-files/{main,test}/ into
#     target/aar/<name>/, and the classes of its classes.jar (and libs/*.jar) into target/classes
#     (main) or target/test-classes (test-only AARs, e.g. androidx.test:monitor). AGP-era res/ is
#     rewritten into what aapt v1 parses (fix_res).
#  2. Links src/main/res with the res/ of every main AAR that has resources, using aapt (v1)
#     against the API 29 framework (Debian's /usr/share/android-framework-res/framework-res.apk,
#     passed by the pom): target/resources.ap_ (binary resources + manifest) and
#     target/aapt/R.txt (every symbol with its id); assets whose names are not ASCII, which aapt
#     refuses, are added to the apk after it. AARs that use API 31+ framework resources
#     (androidx.core >= 1.7.0: android:lStar; material >= 1.6.0: @android:color/system_*) fail here.
#  3. Writes R.java for the app package (every symbol) and for each AAR package (the names in its
#     own R.txt) into target/generated-sources/r, as AGP does.
#  4. Writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
basedir=${1:?usage: android-res.sh BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_APK}
build=${2:?build dir}
app_package=${3:?app package}
framework=${4:?framework apk}
aapt=${AAPT:-aapt}
command -v "$aapt" >/dev/null || { echo "android-res.sh: aapt not found: apt-get install -y aapt" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-res.sh: $framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # extract ZIP DEST
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$(realpath "$1")"); fi
}

fix_res() { # fix_res RES_DIR: what aapt v1 (2019) cannot read in AARs built for aapt2
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*' -name '*.xml' -exec perl -0777 -i -pe '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;          # <id/> shorthand (lifecycle, savedstate)
    s{<attr format="[^"]*" (name="android:[^"]+")}{<attr $1}g;           # a format on a framework attr (constraintlayout)
  ' {} +
  # forward references to ids declared later in the same file (material, appcompat layouts):
  # aapt2 accepts them, aapt does not
  find "$res" -name '*.xml' ! -path '*/values*' -exec perl -i -pe 's{"\@id/}{"\@+id/}g' {} +
}

unpack_aars() { # unpack_aars SCOPE CLASSES_DIR
  local aar name dir jar stamp
  for aar in "$build/aar-files/$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$build/aar/$name"
    stamp="$1 $(cksum < "$aar")"
    [ "$(cat "$dir/.unpacked" 2>/dev/null)" = "$stamp" ] && continue   # done by an earlier build
    rm -rf "$dir"
    extract "$aar" "$dir"
    [ "$1" = main ] && fix_res "$dir/res"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && extract "$jar" "$2"    # keeps META-INF/*.kotlin_module, which kotlinc reads
    done
    echo "$stamp" > "$dir/.unpacked"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack_aars main "$build/classes"
unpack_aars test "$build/test-classes"

res_args=(-S "$basedir/src/main/res")   # the first -S wins: app resources override library ones
libs=()
for aar in "$build"/aar-files/main/*.aar; do   # the pom empties aar-files at each build: no stale versions
  dir="$build/aar/$(basename "$aar" .aar)"
  [ -s "$dir/R.txt" ] || continue        # an AAR without resources references no R class
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  libs+=("$dir")
done
assets=()
odd=()   # asset names that are not ASCII: aapt refuses them, so it skips them and they are added after it
if [ -d "$basedir/src/main/assets" ]; then
  while IFS= read -r -d '' f; do odd+=("${f#./}"); done < <(cd "$basedir/src/main/assets" && find . -type f -print0 | LC_ALL=C grep -zP '[^\x00-\x7F]' || true)
  ignore='!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~'   # aapt's own default
  for f in "${odd[@]}"; do ignore+=":!${f##*/}"; done
  assets=(-A "$basedir/src/main/assets" --ignore-assets "$ignore")
fi

rm -rf "$build/aapt" && mkdir -p "$build/aapt"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$basedir/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J "$build/aapt" --output-text-symbols "$build/aapt" -F "$build/resources.ap_"
[ ${#odd[@]} -eq 0 ] || python3 - "$build/resources.ap_" "$basedir/src/main/assets" "${odd[@]}" <<'PY'
import sys, zipfile
apk, assets, *names = sys.argv[1:]
with zipfile.ZipFile(apk, 'a', zipfile.ZIP_DEFLATED) as z:
    for name in names:
        z.write(f'{assets}/{name}', f'assets/{name}')
PY

# R classes, as AGP makes them: the app's R has every symbol (R.txt written by aapt); each AAR
# package gets an R with only the names in its own R.txt, valued from the app's R.txt (names its
# R.txt took from older versions of its dependencies, absent now, get 0 so no NoSuchFieldError).
gen="$build/generated-sources/r"
fresh="$build/aapt/r"
write_r() { # write_r PACKAGE SYMBOLS_TXT
  local out="$fresh/${1//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$1" '
    FNR == NR { k = $2 " " $3; jt[k] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    FNR == 1 { print "/* generated by tools/android-res.sh */\npackage " pkg ";\n\npublic final class R {" }
    !(($2 " " $3) in seen) {
      k = $2 " " $3; seen[k] = 1
      if (!(k in val)) { jt[k] = $1; val[k] = ($1 == "int") ? "0" : "{}" }  # gone from the newer library versions in use
      if ($2 != type) { if (type != "") print "  }"; type = $2; print "  public static final class " type " {" }
      print "    public static final " jt[k] " " $3 " = " val[k] ";"
    }
    END { if (type != "") print "  }"; print "}" }
  ' "$build/aapt/R.txt" <(sort -s -k2,2 "$2") > "$out"
}
write_r "$app_package" "$build/aapt/R.txt"
for dir in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_package" ] && write_r "$pkg" "$dir/R.txt"
done
# copy only what changed, so that an unchanged R.java keeps its date and javac its incremental state
(cd "$fresh" && find . -name R.java) | while read -r f; do
  cmp -s "$fresh/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; cp "$fresh/$f" "$gen/$f"; }
done

cfg="$build/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$basedir/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=$app_package
CFG
