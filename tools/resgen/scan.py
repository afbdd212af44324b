"""Collect every R.<type>.<name> the sources reference for the four own R packages (android.R and library R excluded)."""
import os, re, collections

OWN = ('biz.cylevik.winline', 'tech.galvatix.player', 'ru.vellanix.playersdk', 'ag.sportradar.android.ui')
REF = re.compile(r'(?<![\w$])((?:[A-Za-z_][\w]*\.)*)R\.(\w+)\.(\w+)')
ALIAS = re.compile(r'^import\s+([\w.]+)\.R\.(\w+)\s+as\s+(\w+)', re.M)
IMPORT_R = re.compile(r'^import\s+([\w.]+)\.R\s*;?\s*$', re.M)
PKG = re.compile(r'^package\s+([\w.]+)', re.M)
COMMENT = re.compile(r'//[^\n]*|/\*.*?\*/', re.S)


def scan(src):
    """-> {type: {name: [file:line...]}} for own R refs, plus {(qualifier,type,name)} for other R refs."""
    own = collections.defaultdict(lambda: collections.defaultdict(list))
    other = collections.Counter()
    for root, dirs, files in os.walk(src):
        dirs.sort()
        for f in sorted(files):
            if not f.endswith(('.kt', '.java')):
                continue
            p = os.path.join(root, f)
            text = open(p, encoding='utf-8', errors='replace').read()
            code = COMMENT.sub(lambda m: '\n' * m.group(0).count('\n'), text)
            rel = os.path.relpath(p, src)
            imported = set(IMPORT_R.findall(code))
            m = PKG.search(code)
            pkg = m.group(1) if m else ''
            unq_own = 'android' not in imported  # unqualified R is framework only with `import android.R`
            for line_no, line in enumerate(code.split('\n'), 1):
                if line.lstrip().startswith(('import ', 'package ')):
                    continue
                for q, t, n in REF.findall(line):
                    q = q.rstrip('.')
                    if q == '':
                        if unq_own:
                            own[t][n].append(f'{rel}:{line_no}')
                        else:
                            other[('android', t, n)] += 1
                    elif any(q == o or o.endswith('.' + q) for o in OWN):
                        own[t][n].append(f'{rel}:{line_no}')
                    else:
                        other[(q, t, n)] += 1
            for base, t, alias in ALIAS.findall(code):
                if base in OWN:
                    for n in re.findall(r'(?<![\w.])' + alias + r'\.(\w+)', code):
                        own[t][n].append(rel)
    return own, other


if __name__ == '__main__':
    import sys
    own, other = scan(sys.argv[1])
    for t in sorted(own):
        print(t, len(own[t]))
    print('other', sorted({k[0] for k in other}))
