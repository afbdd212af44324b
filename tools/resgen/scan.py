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


# what the code does with a view, from the member it reaches on it: these give it no content (clicks, visibility, looks)
SCOPES = {'apply', 'run', 'also', 'let', 'takeIf', 'takeUnless'}
NEUTRAL = re.compile(r'click|touch|visib|gone|invisible|^show$|^hide$|alpha|enabled|selected|activated|focus|textcolor|'
                     r'textsize|typeface|paintflags|^(set)?tag$|animat|^post|rotation|translation|scale|layoutparams|padding|'
                     r'margin|elevation|^doon|measured|^(get)?(width|height|context|id|parent|x|y|top|bottom|left|right)$|^requirecontext$|'
                     r'location|keyboard|viewtreeobserver|gravity|maxlines|ellipsize|contentdescription|textappearance|tint|colorfilter')
KEYWORDS = {'if', 'when', 'for', 'while', 'return', 'it', 'this', 'else', 'try', 'catch', 'object', 'fun'}
SHOWN = re.compile(r'click|touch|visib|gone|invisible|^show$')


def _block(code, i):
    """the names a scope block ({ at i: apply/run/with) sets or calls"""
    depth, j = 0, i
    while j < len(code):
        depth += {'{': 1, '}': -1}.get(code[j], 0)
        if depth == 0:
            break
        j += 1
    return {n.lower() for n in re.findall(r'(?<![\w.])([A-Za-z_]\w*)\s*(?:=(?!=)|\(|\{)', code[i + 1:j])} - KEYWORDS


def _use(code, start, end, alias=True):
    """the members the code reaches on the view named at start:end, through a scope block, an argument of a click or an
    animator, or a local it is given to; '?' where it passes the view on otherwise or looks it up by id with no member;
    none where the name is only declared or assigned"""
    before, after = code[max(0, start - 60):start], code[end:end + 80]
    if before.endswith('R.id.'):
        a = re.match(r'\)\s*[?!]*\s*\.\s*(\w+)', after)   # findViewById(R.id.x).member
        return {a.group(1).lower()} if a else {'?'}
    if re.search(r'\bwith\(\s*(?:[\w.]+\.)?$', before):
        return _block(code, end + after.index('{')) if re.match(r'\s*\)\s*\{', after) else {'?'}
    a = re.match(r'\s*[?!]*\s*\.\s*(\w+)\s*(\{?)', after)
    if a:
        if a.group(1) in SCOPES:
            return _block(code, end + a.end() - 1) if a.group(2) else {'?'}
        return {a.group(1).lower()}
    if not before.rstrip().endswith('.') and (re.match(r'\s*(:(?!:)|=(?!=))', after) or re.search(r'\b(?:val|var)\s+$', before)):
        return set()
    al = re.search(r'(?<![\w.])(\w+)\s*=\s*(?:[\w?!]+\.)*$', before)
    if alias and al and re.match(r'\s*[\n;]', after):   # x = binding.id: what the code does with x
        return set().union(*(_use(code, m.start(), m.end(), False)
                              for m in re.finditer(r'(?<![\w$.])' + al.group(1) + r'(?![\w$])', code))) or {'?'}
    depth, i = 0, start - 1   # an argument: the call's name
    while i >= max(0, start - 400):
        depth += {')': 1, '(': -1}.get(code[i], 0)
        if depth < 0:
            call = re.search(r'([\w.]+)\s*$', code[:i])
            return {call.group(1).lower()} if call and NEUTRAL.search(call.group(1).lower()) else {'?'}
        i -= 1
    return {'?'}


def view_uses(src, layouts):
    """-> {(layout, id): {member...}}: what the code does with each layout's views, in the files that use that layout's
    binding or R.layout (and so the layouts it includes), a findViewById(R.id.x) among them; a layout no file reaches
    takes a findViewById(R.id.x) of any file; '?' where unsure (see _use)"""
    names = {''.join(p[:1].upper() + p[1:] for p in n.split('_')) + 'Binding': n for n in layouts}
    codes, reach, supers, owner = {}, {}, {}, {}
    for root, dirs, files in os.walk(src):
        dirs.sort()
        if os.path.basename(root) == 'databinding':
            continue
        for f in sorted(files):
            if f.endswith(('.kt', '.java')):
                p = os.path.join(root, f)
                code = codes[p] = COMMENT.sub(lambda m: '\n' * m.group(0).count('\n'), open(p, encoding='utf-8', errors='replace').read())
                reach[p] = ({names[b] for b in re.findall(r'\b(\w+Binding)\b', code) if b in names}
                            | {n for n in re.findall(r'R\.layout\.(\w+)', code) if n in layouts})
                supers[p] = {c for h in re.findall(r'\bclass\s+\w+([^{]*)', code)
                             for c in re.findall(r'(?:^\s*:|\)\s*:|\bextends)\s*(\w+)', h)}
                owner.update((c, p) for c in re.findall(r'\b(?:class|object)\s+(\w+)', code))
    anywhere = collections.defaultdict(set)   # findViewById(R.id.x) in any file: that id's views in the layouts no file reaches
    for code in codes.values():
        for m in re.finditer(r'findViewById\w*(?:<[\w.?]+>)?\(\s*R\.id\.(\w+)', code):
            anywhere[m.group(1)] |= _use(code, m.start(1), m.end(1))
    out, reached_any = collections.defaultdict(set), set()
    for p, code in codes.items():
        reached, seen, stack = set(reach[p]), {p}, [p]
        while stack:   # the layouts of its superclasses' files
            for c in supers[stack.pop()]:
                q = owner.get(c)
                if q and q not in seen:
                    seen.add(q)
                    stack.append(q)
                    reached |= reach[q]
        stack = list(reached)
        while stack:
            for _, inc in layouts[stack.pop()]['incs']:
                if inc in layouts and inc not in reached:
                    reached.add(inc)
                    stack.append(inc)
        reached_any |= reached
        ids = collections.defaultdict(list)
        for n in reached:
            for vid, _ in layouts[n]['kids']:
                ids[vid].append(n)
        if not ids:
            continue
        for m in re.finditer(r'(?<![\w$])(' + '|'.join(sorted(map(re.escape, ids), key=len, reverse=True)) + r')(?![\w$])', code):
            for n in ids[m.group(1)]:   # R.id.x too: its findViewById (see _use)
                out[(n, m.group(1))] |= _use(code, m.start(), m.end())
    for n in layouts.keys() - reached_any:
        for vid, _ in layouts[n]['kids']:
            if vid in anywhere:
                out[(n, vid)] |= anywhere[vid]
    return out

def gives(kind, members):
    """whether these uses may give the view content of its kind (text, image, group's children): any but the neutral;
    a text view's or a group's background is no content"""
    return any(not (NEUTRAL.search(u) or kind != 'image' and 'background' in u) for u in members)


if __name__ == '__main__':
    import sys
    own, other = scan(sys.argv[1])
    for t in sorted(own):
        print(t, len(own[t]))
    print('other', sorted({k[0] for k in other}))
