#!/usr/bin/env python3
"""Recomputes app/build-excludes.txt: compiles every source not yet excluded (kotlinc, then javac), adds the
files with errors to the list, and repeats until the rest compiles. Files given in KEEP_OUT stay out.
usage: python3 tools/excludes.py [--rounds N]   (needs one `mvn install -DskipTests` first, for the libs and R)"""
import os, re, subprocess, sys, tempfile
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'app/src/main/java')
STUBS = os.path.join(ROOT, 'stubs/libs/src/main/java')
ERR_ANY = re.compile(r'error:|^e: |^exception: ', re.M)
ERR = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):\d+(?::\d+)?:? error:')

def sources(d):
    for dp, _, fs in os.walk(d):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                yield os.path.join(dp, f)

IMPORT = re.compile(r'^import\s+([\w.]+)\s*$', re.M)


def index(allsrc):
    """The sources of each class name (a split class has several) and each source's imports; read once a run."""
    fq = {}
    for f in allsrc:
        rel = os.path.relpath(f, SRC)
        name = os.path.basename(rel).split('.')[0]
        fq.setdefault(os.path.dirname(rel).replace('/', '.') + '.' + name, []).append(rel)
    imports = {}
    for f in allsrc:
        with open(f, encoding='utf-8', errors='replace') as fh:
            imports[os.path.relpath(f, SRC)] = IMPORT.findall(fh.read())
    return fq, imports


def importers(fq, imports, excluded):
    """Sources that import a class whose file is excluded: they can't compile either (saves rounds)."""
    out, grew = set(), True
    while grew:
        grew = False
        for rel, imps in imports.items():
            if rel in excluded or rel in out:
                continue
            if any(fq.get(i) and all(x in excluded or x in out for x in fq[i]) for i in imps):
                out.add(rel)
                grew = True
    return out


def run(cmd, env=None):
    p = subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT, env=env)
    return p.returncode, p.stdout + p.stderr

def write(listfile, excluded):
    with open(listfile, 'w') as f:
        f.write('# Sources not compiled yet (Ant patterns relative to app/src/main/java), made by tools/excludes.py.\n')
        f.write('# mvn ... -Dbuild.excludes=/dev/null compiles everything regardless of this list.\n')
        for e in sorted(excluded):
            f.write(e + '\n')


def main():
    listfile = os.path.join(ROOT, 'app/build-excludes.txt')
    keep = [l.strip() for l in open(listfile) if l.strip() and not l.startswith('#')] if os.path.exists(listfile) else []
    keep_out = set(keep) if '--keep' in sys.argv else set()
    excluded = set(keep_out)
    allsrc = sorted(sources(SRC))
    fq, imports = index(allsrc)
    out = tempfile.mkdtemp(prefix='excl-')
    for rnd in range(int(os.environ.get('ROUNDS', '30'))):
        inc = [f for f in allsrc if os.path.relpath(f, SRC) not in excluded] + list(sources(STUBS))
        arg = os.path.join(out, 'args')
        with open(arg, 'w') as a:
            a.write('\n'.join(inc) + '\n')
        # tools/kc.sh: kotlinc, then javac once the Kotlin sources compiled
        _, log = run(['sh', os.path.join(ROOT, 'tools/kc.sh'), out + '/classes', '@' + arg],
                     dict(os.environ, KC_XMX='12g', KC_XSS='16m'))
        stage = 'kotlinc' if 'error:' in open(out + '/classes.klog').read() else 'javac'
        rc = 1 if ERR_ANY.search(log) else 0
        with open(os.path.join(out, f'round{rnd}-{stage}.log'), 'w') as f:
            f.write(log)
        bad = set()
        for l in log.splitlines():
            m = ERR.match(l)
            path = os.path.abspath(os.path.join(ROOT, m.group(1))) if m else ''
            if path.startswith(SRC):
                bad.add(os.path.relpath(path, SRC))
            elif path.startswith(STUBS):
                print('stub error:', l)
        print(f'round {rnd}: {stage} rc={rc}, {len(inc)} files, {len(bad)} with errors', flush=True)
        if rc == 0:
            break
        if not bad:  # a compiler crash names no error position: leave out the sources its report names
            bad = {os.path.relpath(os.path.abspath(os.path.join(ROOT, p)), SRC) for p in re.findall(r'([\w/.-]+\.(?:kt|java))', log)
                   if os.path.abspath(os.path.join(ROOT, p)).startswith(SRC) and os.path.exists(os.path.join(ROOT, p))} - excluded
            print('compiler crash; leaving out', sorted(bad), flush=True)
        if not bad:
            print(log[-5000:]); sys.exit(1)
        excluded |= bad
        more = importers(fq, imports, excluded)
        print(f'  + {len(more)} that import those', flush=True)
        excluded |= more
        write(listfile + '.partial', excluded)
    write(listfile, excluded)
    print(len(excluded), 'excluded; compiler logs in', out)

main()
