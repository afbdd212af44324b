#!/bin/sh
# Quick compile check of a part of the tree without the Maven build: kotlinc (then javac for .java files)
# on the named sources (files or folders) against the app's whole classpath and the generated R classes,
# into OUT_DIR. Errors about code outside the named sources show as unresolved references.
# Needs one `mvn install -DskipTests` first (android-libs jar, app/target/generated-sources/r).
# usage: tools/kc.sh OUT_DIR SOURCE... [-- extra kotlinc args]   (SOURCE: a file, a folder or @LIST_FILE)
set -eu
if [ $# -lt 2 ]; then sed -n '2,6p' "$0"; exit 2; fi
ROOT=$(cd "$(dirname "$0")/.." && pwd)
M2=${MAVEN_REPO:-$HOME/.m2/repository}
K=$M2/org/jetbrains/kotlin
OUT=$1; shift
mkdir -p "$OUT"
# the app's compile classpath (jars; the AARs' classes are in the android-libs jar), written by Maven once
CPF=$ROOT/app/target/classpath.txt
[ -s "$CPF" ] || (cd "$ROOT" && mvn -B -q -o dependency:build-classpath -pl app -Dmdep.outputFile="$CPF" >/dev/null)
CP=$(tr ':' '\n' < "$CPF" | grep -v '\.aar$' | paste -sd:)
KC=$K/kotlin-compiler/2.1.0/kotlin-compiler-2.1.0.jar:$K/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar:$K/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.1/kotlinx-coroutines-core-jvm-1.8.1.jar:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar
SRC=""; EXTRA=""
while [ $# -gt 0 ]; do
  if [ "$1" = "--" ]; then shift; EXTRA="$*"; break; fi
  SRC="$SRC $1"; shift
done
# at most two runs at once (a whole-tree run takes several GB)
while :; do for i in 0 1; do exec 9>/tmp/kc-slot$i.lock; flock -n 9 && break 2; done; sleep 5; done
# folders are expanded to their files: kotlinc reads .java files inside a folder only from its package root;
# @FILE names a file that lists sources one a line
LISTS=""; DIRS=""
for s in $SRC; do case $s in @*) LISTS="$LISTS ${s#@}";; *) DIRS="$DIRS $s";; esac; done
{ find $ROOT/app/target/generated-sources/r $DIRS -name '*.kt' -o -name '*.java'; [ -z "$LISTS" ] || cat $LISTS; } > "$OUT.args"
java -Xmx${KC_XMX:-4g} -Xss${KC_XSS:-8m} -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -cp "$CP:$K/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar" -jvm-target 17 -d "$OUT" -nowarn \
  -Xnullability-annotations=@android.annotation:warn -opt-in=org.koin.core.annotation.KoinInternalApi \
  -Xplugin=$K/kotlin-compose-compiler-plugin/2.1.0/kotlin-compose-compiler-plugin-2.1.0.jar \
  -Xplugin=$ROOT/tools/parcelize-unshade/target/kotlin-parcelize-compiler-unshaded.jar \
  $EXTRA @"$OUT.args" 2>&1 | grep -v '^warning:' | tee "$OUT.klog" || true
# javac only once the Kotlin sources compiled (its errors would otherwise be about the missing Kotlin classes)
JAVA=$(grep '\.java$' "$OUT.args" | grep -v generated-sources/r)
if [ -n "$JAVA" ] && [ -z "${KC_NO_JAVAC:-}" ] && ! grep -q 'error:' "$OUT.klog"; then
  echo "$JAVA" > "$OUT.jargs"
  javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -d "$OUT" -cp "$OUT:$CP:$K/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar" \
    $(find $ROOT/app/target/generated-sources/r -name '*.java') @"$OUT.jargs" 2>&1 | grep -E 'error:|^[0-9]+ error' || true
fi
