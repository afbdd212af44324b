"""Find how many format arguments the call sites pass to each R.string / R.plurals name."""
import os, re, collections
from scan import COMMENT

REF = re.compile(r'(?<![\w.])(?:[\w.]*\.)?R\.(string|plurals)\.(\w+)')
# the calls that format a string resource with the arguments after it; other calls take it as a plain value
FORMATTERS = {'getString', 'getQuantityString', 'getQuantityStringRu', 'pluralStringResource', 'quantityString',
              'stringResource'}
STR_LIT = re.compile(r'"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])\'')


def _close(code, i):
    """index of the ')' matching the '(' at i"""
    d = 0
    for j in range(i, len(code)):
        c = code[j]
        if c in '([{':
            d += 1
        elif c in ')]}':
            d -= 1
            if d == 0:
                return j
    return -1


def _args(code, i, j):
    """top-level comma-separated args of the call whose parens are at i..j"""
    out, d, s = [], 0, i + 1
    for k in range(i + 1, j):
        c = code[k]
        if c in '([{':
            d += 1
        elif c in ')]}':
            d -= 1
        elif c == ',' and d == 0:
            out.append(code[s:k].strip()); s = k + 1
    last = code[s:j].strip()
    if last or out:
        out.append(last)
    return [a for a in out if a]


def _open(code, p):
    """index of the unmatched '(' enclosing position p, or -1"""
    d = 0
    for k in range(p - 1, max(p - 3000, 0) - 1, -1):
        c = code[k]
        if c in ')]}':
            d += 1
        elif c in '([{':
            if d == 0:
                return k if c == '(' else -1
            d -= 1
    return -1


def _fname(code, i):
    m = re.search(r'([\w]+)\s*(?:<[^<>()]*>)?\s*$', code[max(0, i - 80):i])
    return m.group(1) if m else ''


def sites(src):
    """-> {(type, name): [(file, fname, nargs)]} where nargs = format args passed (None: unknown)."""
    res = collections.defaultdict(list)
    for root, dirs, files in os.walk(src):
        dirs.sort()
        for f in sorted(files):
            if not f.endswith(('.kt', '.java')):
                continue
            p = os.path.join(root, f)
            text = open(p, encoding='utf-8', errors='replace').read()
            code = COMMENT.sub(lambda m: ' ' * len(m.group(0)), text)
            code = STR_LIT.sub(lambda m: '"' + 'x' * (len(m.group(0)) - 2) + '"', code)
            for m in REF.finditer(code):
                t, n = m.group(1), m.group(2)
                o = _open(code, m.start())
                if o < 0:
                    res[(t, n)].append((f, '', 0)); continue
                c = _close(code, o)
                args = _args(code, o, c)
                fn = _fname(code, o)
                idx = next((k for k, a in enumerate(args) if m.group(0) in a), -1)
                if idx != 0 or args[0] != m.group(0).strip():
                    res[(t, n)].append((f, fn + '?', 0)); continue
                skip = 2 if t == 'plurals' and fn in ('getQuantityString', 'pluralStringResource', 'getQuantityStringRu', 'quantityString') else 1
                nargs = max(len(args) - skip, 0) if fn in FORMATTERS else 0
                if len(args) == 2 and args[1].startswith('*'):
                    nargs = None  # spread array
                after = code[c + 1:c + 40]
                fm = re.match(r'\s*\??\.\s*format\s*\(', after)
                if fm and nargs == 0:
                    fo = c + 1 + fm.end() - 1
                    nargs = len(_args(code, fo, _close(code, fo)))
                else:
                    o2 = _open(code, o)
                    if o2 >= 0 and _fname(code, o2) == 'format' and nargs == 0:
                        a2 = _args(code, o2, _close(code, o2))
                        k = next((k for k, a in enumerate(a2) if m.group(0) in a), 0)
                        nargs = len(a2) - k - 1
                res[(t, n)].append((f, fn, nargs))
    return res


if __name__ == '__main__':
    import sys
    s = sites(sys.argv[1])
    fns = collections.Counter()
    for k, v in s.items():
        for f, fn, na in v:
            if na:
                fns[fn] += 1
    print(fns.most_common(60))
