#!/usr/bin/env python3
"""Generate the plainest resource tree (app/src/main/res) and assets the code needs.

Inputs: the sources (R.<type>.<name> references, call sites, ViewBinding classes via the inventory
layouts.tsv), the tables in INV (layouts.tsv, strings_config.tsv, assets.tsv), and spec.py (hand-written facts: missing bindings,
parent/background rules, fixed strings).
Run from the repository root:  python3 tools/resgen/gen.py [INV=tools/resgen/inventory]
Output is deterministic; it rewrites app/src/main/res entirely and app/src/main/assets files it owns.
"""
import collections, csv, glob, hashlib, json, os, re, shutil, sys, colorsys
from xml.sax.saxutils import escape

sys.path.insert(0, os.path.dirname(__file__))
from scan import scan, view_uses, gives, SHOWN
from fmt import sites
import spec
import art

SRC = 'app/src/main/java'
RES = 'app/src/main/res'
INV = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), 'inventory')
A = 'xmlns:android="http://schemas.android.com/apk/res/android"'
APP = ' xmlns:app="http://schemas.android.com/apk/res-auto"'
HEAD = '<?xml version="1.0" encoding="utf-8"?>\n'


def write(path, text, mode='w'):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, mode) as f:
        f.write(text)


def h(name, n=360):
    return int(hashlib.md5(name.encode()).hexdigest()[:8], 16) % n


def words(name):
    s = re.sub(r'([a-z])([A-Z])', r'\1 \2', name).replace('.', ' ').replace('_', ' ')
    s = re.sub(r'\s+', ' ', s).strip().lower()
    return s[:1].upper() + s[1:]


# ----------------------------------------------------------------------------------- references
own, _ = scan(SRC)
refs = {t: set(v) for t, v in own.items()}
calls = sites(SRC)

# ----------------------------------------------------------------------------------- layouts
def short(cls):
    cls = cls.rstrip('?')
    cls = spec.CLASS_FIX.get(cls, cls)
    for p in ('android.widget.', 'android.view.', 'android.webkit.'):
        if cls.startswith(p) and cls.count('.') == p.count('.'):
            return cls[len(p):]
    parts = cls.split('.')
    for i, s in enumerate(parts):  # inner classes: Outer$Inner
        if s[:1].isupper() and i + 1 < len(parts):
            return '.'.join(parts[:i + 1]) + '$' + '$'.join(parts[i + 1:])
    return cls


SCROLL = {'ScrollView', 'HorizontalScrollView', 'androidx.core.widget.NestedScrollView',
          'biz.cylevik.winline.presentation.loyalty_new.LoyaltyItemsNestedScrollView'}
CL = {'androidx.constraintlayout.widget.ConstraintLayout', 'androidx.constraintlayout.motion.widget.MotionLayout'}
CL_HELPERS = {'androidx.constraintlayout.widget.Guideline', 'androidx.constraintlayout.widget.Group',
              'androidx.constraintlayout.widget.Barrier'}
TEXTY = {'TextView', 'Button', 'androidx.appcompat.widget.AppCompatTextView',
         'androidx.appcompat.widget.AppCompatButton', 'com.google.android.material.button.MaterialButton'}

def list_items(src):
    """layouts a RecyclerView adapter inflates as its items (XBinding.inflate(.., parent, false) in a file
    with onCreateViewHolder): their root wraps its content, so that an item doesn't take the whole list."""
    out = set()
    for root, dirs, files in os.walk(src):
        for f in files:
            if f.endswith(('.kt', '.java')):
                text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
                if 'onCreateViewHolder' in text:
                    for b in re.findall(r'\b(\w+)Binding\.inflate\(', text):
                        out.add(re.sub(r'(?<!^)([A-Z])', r'_\1', b).lower())
    return out


ITEMS = list_items(SRC)
rows = list(csv.DictReader(open(os.path.join(INV, 'layouts.tsv')), delimiter='\t'))
layouts = {}
for r in rows:
    name = r['layout']
    if name in spec.MISSING:
        m = spec.MISSING[name]
        root, root_id, kids, incs, stubs = m['root'], m.get('root_id', ''), m['children'], m.get('includes', []), []
    else:
        root = r['root'] if not r['root'].startswith('?') else 'android.widget.FrameLayout'
        root_id = r['root_id']
        kids = [tuple(c.split(':', 1)) for c in r['children'].split(';') if c]
        incs = [tuple(re.sub(r'\(.*\)$', '', c).split(':', 1)) for c in r['includes'].split(';') if c]
        stubs = [tuple(c.split('->', 1)) for c in r['viewstubs'].split(';') if c]
    extra = spec.EXTRA_CHILDREN.get(name, [])
    kids = [k for k in kids if k[0] != root_id and k[0] not in {x[0] for x in stubs}] + [k for k in extra if k[0] not in {x[0] for x in kids}]
    layouts[name] = dict(root=spec.ROOT_FIX.get(name, root), root_id=root_id, kids=kids, incs=incs, stubs=stubs)
for name in sorted(refs.get('layout', ())):
    layouts.setdefault(name, dict(root='android.widget.FrameLayout', root_id='', kids=[], incs=[], stubs=[]))

declared_ids = set()
# views the code gives no content (scan.view_uses) get a placeholder that shows: an image a solid colour of its own and a
# small size, a text view its id's words (a digit key its digit), an empty group the code shows or taps its id's words
uses = view_uses(SRC, layouts)
GROUPS = {'FrameLayout', 'LinearLayout', 'RelativeLayout', 'androidx.constraintlayout.widget.ConstraintLayout',
          'androidx.cardview.widget.CardView', 'com.google.android.material.card.MaterialCardView',
          'androidx.appcompat.widget.LinearLayoutCompat'}
DIGITS = 'zero one two three four five six seven eight nine'.split()
given = collections.Counter()


def hexrgb(rgb):
    return '#%02X%02X%02X' % rgb


def first_id(xml):
    """the id of a view's XML (its own, ahead of those it holds), or ''"""
    return (re.findall(r'android:id="@\+id/(\w+)"', xml) or [''])[0]


def merged(attrs, own):
    """attrs with a view's own attributes: each replaces the default of its name or is added"""
    for a in own:
        k = a.split('=')[0] + '='
        attrs = [a if x.startswith(k) else x for x in attrs] if any(x.startswith(k) for x in attrs) else attrs + [a]
    return attrs


def view_xml(cls, vid, ind, name):
    c = short(cls)
    attrs = [f'android:id="@+id/{vid}"'] if vid else []
    declared_ids.add(vid)
    fill = re.search(r'RecyclerView|ViewPager|WebView|FragmentContainerView|PlayerView|DrawerLayout|CoordinatorLayout|fragment_container', c + vid)
    attrs += ['android:layout_width="%s"' % ('match_parent' if fill else 'wrap_content'),
              'android:layout_height="%s"' % ('match_parent' if fill else 'wrap_content')]
    if c == 'androidx.constraintlayout.widget.Guideline':
        attrs.append('android:orientation="%s"' % ('horizontal' if re.search(r'top|bottom', vid, re.I) else 'vertical'))
    own = spec.LAYOUT_ATTRS.get((name, vid), [])
    u = uses.get((name, vid), set())
    if c in TEXTY and re.match(r'btn|tv\w*Btn', vid):
        attrs.append(f'android:text="{escape(words(re.sub("^btn|^tv|Btn$", "", vid)) or "OK")}"')
    elif (c in TEXTY or re.search(r'TextView$', c) and 'Edit' not in c) and not gives('text', u) and not any(a.startswith('android:text=') for a in own):
        w = words(re.sub('^tv(?=[A-Z])', '', vid))
        attrs.append(f'android:text="{escape(str(DIGITS.index(w.lower())) if w.lower() in DIGITS else w)}"')
        given['text'] += 1
    if re.search(r'Image(View|Button)$', c) and not gives('image', u) and not any(a.startswith('android:src=') for a in own):
        attrs += [f'android:src="{hexrgb(art.rgb(vid))}"', 'android:minWidth="24dp"', 'android:minHeight="24dp"']
        given['image'] += 1
    attrs = merged(attrs, own)
    bg = spec.BACKGROUND.get((name, vid)) or spec.BACKGROUND.get(('*', vid))
    if bg:
        attrs.append(f'android:background="{bg}"')
    return ind + f'<{c} ' + ' '.join(attrs) + ' />\n'


def layout_xml(name, L):
    root = short(L['root'])
    parents = spec.PARENT.get(name, {})
    body = []
    nested = {}
    for v, p in parents.items():
        if p.startswith('@'):
            nested.setdefault(p[1:], []).append(v)
    def include(vid, ind=''):
        declared_ids.add(vid)
        own = merged(['android:layout_width="match_parent"', 'android:layout_height="wrap_content"'], spec.LAYOUT_ATTRS.get((name, vid), []))
        return ind + f'<include android:id="@+id/{vid}" layout="@layout/{dict(L["incs"])[vid]}" {" ".join(own)} />\n'

    def holding(vid, cls, ind):   # the view, holding the views nested in it (and theirs)
        if cls is None:
            return include(vid, ind)
        x = view_xml(cls, vid, ind, name)
        u = uses.get((name, vid), set())
        if vid not in nested and short(cls) in GROUPS and any(SHOWN.search(m) for m in u) and not gives('group', u):
            bg = hexrgb(tuple(int(v * 255) for v in colorsys.hls_to_rgb(h(vid) / 360, 0.85, 0.6)))
            x = x.replace(' />\n', f'>\n{ind}    <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" '
                          f'android:padding="8dp" android:background="{bg}" android:textColor="#212121" '
                          f'android:text="{escape(words(re.sub("^vg?(?=[A-Z])", "", vid)))}" />\n{ind}</{short(cls)}>\n')
            given['group'] += 1
        if vid in nested:
            order = spec.ORDER.get((name, vid), [])
            inner = ''.join(holding(n, dict(L['kids']).get(n), ind + '    ')
                            for n in sorted(nested[vid], key=lambda n: order.index(n) if n in order else len(order)))
            x = x.replace(' />\n', f'>\n{inner}{ind}</{short(cls)}>\n')
        return x
    for vid, cls in sorted(L['kids']):
        if parents.get(vid, '').startswith('@'):
            continue
        x = holding(vid, cls, '')
        if vid not in nested and vid in parents and short(parents[vid]) != root:
            p = short(parents[vid])
            x = f'<{p} android:layout_width="match_parent" android:layout_height="wrap_content">\n    {x}</{p}>\n'
        body.append(x)
    for vid, lay in sorted(L['incs']):
        if parents.get(vid, '').startswith('@'):
            continue
        x = include(vid)
        if vid in parents and short(parents[vid]) != root:
            p = short(parents[vid])
            x = f'<{p} android:layout_width="match_parent" android:layout_height="wrap_content">\n    {x}</{p}>\n'
        body.append(x)
    for vid, lay in sorted(L['stubs']):
        declared_ids.add(vid)
        la = f' android:layout="@layout/{lay}"' if lay and lay != '?' and lay in layouts else ''
        own = merged(['android:layout_width="match_parent"', 'android:layout_height="wrap_content"'], spec.LAYOUT_ATTRS.get((name, vid), []))
        body.append(f'<ViewStub android:id="@+id/{vid}"{la} {" ".join(own)} />\n')
    order = spec.ORDER.get(name, [])   # the root's views in the order their layout shows them (a LinearLayout's, a chain's)
    body.sort(key=lambda b: order.index(first_id(b)) if first_id(b) in order else len(order))
    col = COLUMN_WRAP.get(name)
    if col:   # the column of a frame or coordinator root stands in a vertical LinearLayout, under the root's other views
        inner = ''.join('    ' + ln + '\n' for b in body if first_id(b) in col for ln in b.rstrip('\n').split('\n'))
        body = [f'<LinearLayout android:orientation="vertical" android:layout_width="match_parent" android:layout_height="match_parent">\n'
                f'{inner}</LinearLayout>\n'] + [b for b in body if first_id(b) not in col]
    for k, b in enumerate(body):
        beh = spec.BEHAVIOR.get((name, first_id(b)))
        if beh:
            b = re.sub(r'(android:id="@\+id/\w+"[^>]*?)( />| ?>)', lambda t: f'{t.group(1)} app:layout_behavior="{beh}"{t.group(2)}', b, count=1)   # the view's own tag
            if L['root'] not in spec.COORDINATORS:
                c = 'androidx.coordinatorlayout.widget.CoordinatorLayout'
                b = f'<{c} android:layout_width="match_parent" android:layout_height="match_parent">\n    {b}</{c}>\n'
            body[k] = b
    wrap = None
    if any(short(c) in CL_HELPERS for _, c in L['kids']) and L['root'] not in CL:
        wrap = 'androidx.constraintlayout.widget.ConstraintLayout'
    elif root in SCROLL and len(body) > 1:
        wrap = 'LinearLayout'
    ind = '    '
    if wrap:
        o = 'android:orientation="vertical" ' if wrap == 'LinearLayout' else ''
        inner = ''.join(ind * 2 + ln + '\n' for b in body for ln in b.rstrip('\n').split('\n'))
        body = [f'<{wrap} {o}android:layout_width="match_parent" android:layout_height="wrap_content">\n{inner}{ind}</{wrap}>\n']
    rid = f' android:id="@+id/{L["root_id"]}"' if L['root_id'] else ''
    declared_ids.add(L['root_id'])
    height = 'wrap_content' if name in ITEMS else 'match_parent'
    rattrs = f'{A}{APP if "app:" in "".join(body) else ""}{rid} android:layout_width="match_parent" android:layout_height="{height}"'
    if root == 'LinearLayout' or root == 'androidx.appcompat.widget.LinearLayoutCompat':
        rattrs += ' android:orientation="vertical"'
    for a in spec.LAYOUT_ATTRS.get((name, ''), []):   # root attributes: replace the default or add
        k = a.split('=')[0]
        rattrs = re.sub(k + '="[^"]*"', a, rattrs) if k + '=' in rattrs else rattrs + ' ' + a
    bg = spec.BACKGROUND.get((name, L['root_id'])) or spec.BACKGROUND.get((name, ''))
    if bg:
        rattrs += f' android:background="{bg}"'
    if not body:
        return HEAD + f'<{root} {rattrs} />\n'
    inner = ''.join(ind + ln + '\n' for b in body for ln in b.rstrip('\n').split('\n'))
    return HEAD + f'<{root} {rattrs}>\n{inner}</{root}>\n'


LINEAR = ('LinearLayout', 'androidx.appcompat.widget.LinearLayoutCompat')


def column(name, group, ids):
    """Places the views [ids] of [group] (a layout's root, or a view its PARENT nests views in) one under the other, the one
    written '*id' taking the height the others leave: constraints in a ConstraintLayout, rules in a RelativeLayout, a weight in
    a LinearLayout; in a frame or coordinator root, a vertical LinearLayout around them (COLUMN_WRAP)."""
    L = layouts[name]
    cls = short(L['root'] if group == '' else dict(L['kids'])[group])
    fill = next((i for i, x in enumerate(ids) if x.startswith('*')), None)
    ids = [x.lstrip('*') for x in ids]
    n = len(ids)
    for i, v in enumerate(ids):
        a, up, down = [], ('@id/' + ids[i - 1]) if i else None, ('@id/' + ids[i + 1]) if i + 1 < n else None
        before, after = fill is None or i <= fill, fill is not None and i >= fill
        if cls in CL:
            a.append('app:layout_constraintStart_toStartOf="parent"')
            if before:
                a.append(f'app:layout_constraintTop_toBottomOf="{up}"' if up else 'app:layout_constraintTop_toTopOf="parent"')
            if after:
                a.append(f'app:layout_constraintBottom_toTopOf="{down}"' if down else 'app:layout_constraintBottom_toBottomOf="parent"')
            if i == fill:
                a += ['android:layout_height="0dp"', 'app:layout_constraintHeight_default="spread"']
        elif cls == 'RelativeLayout':
            if before:
                a.append(f'android:layout_below="{up}"' if up else 'android:layout_alignParentTop="true"')
            if after:
                a.append(f'android:layout_above="{down}"' if down else 'android:layout_alignParentBottom="true"')
            if i == fill:
                a.append('android:layout_height="match_parent"')
        elif cls in LINEAR or group == '':
            if i == fill:
                a += ['android:layout_height="0dp"', 'android:layout_weight="1"']
        else:
            raise SystemExit(f'COLUMN {name} {group}: {cls} takes no column')
        spec.LAYOUT_ATTRS[(name, v)] = a + spec.LAYOUT_ATTRS.get((name, v), [])
    if cls in LINEAR:
        spec.LAYOUT_ATTRS[(name, group)] = ['android:orientation="vertical"'] + spec.LAYOUT_ATTRS.get((name, group), [])
    elif cls not in CL and cls != 'RelativeLayout':
        COLUMN_WRAP.setdefault(name, ids)


COLUMN_WRAP = {}   # layout -> the column of its frame or coordinator root
for _k, _ids in spec.COLUMN.items():
    _name, _group = _k if isinstance(_k, tuple) else (_k, '')
    column(_name, _group, _ids)
    spec.ORDER.setdefault(_k, [x.lstrip('*') for x in _ids])

if os.path.isdir(RES):
    shutil.rmtree(RES)
for name in sorted(layouts):
    write(f'{RES}/layout/{name}.xml', layout_xml(name, layouts[name]))

# ----------------------------------------------------------------------------------- menus
for name, xml in sorted(spec.MENUS.items()):
    declared_ids.update(re.findall(r'@\+id/(\w+)', xml))
    write(f'{RES}/menu/{name}.xml', HEAD + xml.replace('<menu', '<menu ' + A + ' xmlns:app="http://schemas.android.com/apk/res-auto"', 1))

# ----------------------------------------------------------------------------------- strings
def nargs(t, n):
    """format arguments passed by the call sites: the smallest non-zero count (extra args are ignored)."""
    c = [k for _, _, k in calls.get((t, n), []) if k]
    return min(c) if c else 0


def placeholders(k):
    return ''.join(f' %{i}$s' for i in range(1, k + 1))


def xml_text(s):
    s = escape(s).replace("'", "\\'").replace('"', '\\"')
    return ('\\' + s) if s[:1] in '@?' else s


def string_value(n):
    if n in spec.STRINGS:
        return spec.STRINGS[n]
    v = spec.config_string(n, nargs('string', n), CONFIG.get(n))
    if v is not None:
        return v
    return words(n) + placeholders(nargs('string', n))


def dotted(n):
    for p, d in (('coupon_make_bet_error_', 'coupon.make_bet.error.'), ('error_payment_in_', 'error.payment.in.'),
                 ('error_payment_out_', 'error.payment.out.')):
        if n.startswith(p) and n[len(p):][:1].isdigit():
            return d + n[len(p):]
    return n


CONFIG = {r['name']: r['category'] for r in csv.DictReader(open(os.path.join(INV, 'strings_config.tsv')), delimiter='\t')}
strings = {dotted(n): string_value(n) for n in refs.get('string', ())}
strings.update(spec.LIBRARY_STRINGS)
for d, v in spec.DYNAMIC_STRINGS.items():
    if '%' not in strings.get(d, ''):
        strings[d] = v
out = [HEAD, '<resources>\n']
for n in sorted(strings):
    v = strings[n]
    fmt = '' if '%' not in v or re.search(r'%\d\$s', v) else ' formatted="false"'
    out.append(f'    <string name="{n}"{fmt}>{xml_text(v)}</string>\n')
out.append('</resources>\n')
write(f'{RES}/values/strings.xml', ''.join(out))

out = [HEAD, '<resources>\n']
for n in sorted(refs.get('plurals', ())):
    k = nargs('plurals', n)
    out.append(f'    <plurals name="{n}">\n')
    for q in ('one', 'few', 'many', 'other'):
        out.append(f'        <item quantity="{q}">{xml_text(words(n) + placeholders(k))}</item>\n')
    out.append('    </plurals>\n')
for n in sorted(refs.get('array', ())):
    out.append(f'    <string-array name="{n}">\n')
    for it in spec.ARRAYS[n]:
        out.append(f'        <item>{xml_text(it)}</item>\n')
    out.append('    </string-array>\n')
out.append('</resources>\n')
write(f'{RES}/values/arrays.xml', ''.join(out))

# ----------------------------------------------------------------------------------- colours
NAMED = dict(black='#000000', white='#FFFFFF', grey='#9E9E9E', gray='#9E9E9E', green='#43A047', red='#E53935',
             orange='#FF8A05', blue='#1E88E5', yellow='#FDD835', gold='#D4AF37', silver='#C0C0C0', bronze='#CD7F32',
             pink='#F48FB1', brown='#795548', invisible='#00000000', colorAccent='#FF6A13', text='#212121')


def color_value(n):
    if n in spec.COLORS:
        return spec.COLORS[n]
    parts = n.replace('С', 'C').split('_')
    hexes = [p for p in parts if re.fullmatch(r'[0-9A-Fa-f]{6}|[0-9A-Fa-f]{8}', p)]
    base = hexes[0].upper() if hexes else None
    if base and len(base) == 8:
        return '#' + base
    if not base:
        base = next((NAMED[p][1:] for p in parts if p in NAMED), None)
        if base is None:
            r, g, b = colorsys.hls_to_rgb(h(n) / 360, 0.45, 0.6)
            base = '%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))
        elif len(base) == 8:
            return '#' + base
    alpha = None
    for p in parts[1:]:
        m = re.fullmatch(r'(?:op|alpha)?(\d{1,2})(?:percent)?', p)
        if m and not hexes and p not in ('2', '3', '4', '7', '300', '500', '600', '700', '750', '900'):
            alpha = int(m.group(1))
        m = re.fullmatch(r'op(\d{1,2})', p)
        if m:
            alpha = int(m.group(1))
    if 'percent' in n or 'alpha' in n:
        nums = [int(p) for p in parts if p.isdigit()]
        alpha = nums[0] if nums else alpha
    return '#' + ('%02X' % round(alpha * 255 / 100) if alpha is not None else '') + base


out = [HEAD, '<resources>\n']
for n in sorted(refs.get('color', ())):
    out.append(f'    <color name="{n}">{color_value(n)}</color>\n')
out.append('</resources>\n')
write(f'{RES}/values/colors.xml', ''.join(out))

# ----------------------------------------------------------------------------------- dimens
def dimen_value(n):
    if n in spec.DIMENS:
        return spec.DIMENS[n]
    if 'text_size' in n:
        return '14sp'
    if 'height' in n:
        return '48dp'
    if 'width' in n:
        return '120dp'
    return '8dp'


out = [HEAD, '<resources>\n']
for n in sorted(refs.get('dimen', ())):
    out.append(f'    <dimen name="{n}">{dimen_value(n)}</dimen>\n')
out.append('</resources>\n')
write(f'{RES}/values/dimens.xml', ''.join(out))

# ----------------------------------------------------------------------------------- styles, attrs
write(f'{RES}/values/styles.xml', HEAD + '<resources>\n' + spec.STYLES + '</resources>\n')
write(f'{RES}/values/attrs.xml', HEAD + '<resources>\n' + spec.ATTRS + '</resources>\n')
styles = set(re.findall(r'<style name="([\w.]+)"', spec.STYLES))
styleables = set(re.findall(r'<declare-styleable name="(\w+)"', spec.ATTRS))
styleables |= {f'{s}_{a.replace(":", "_")}' for s, body in re.findall(r'<declare-styleable name="(\w+)">(.*?)</declare-styleable>', spec.ATTRS, re.S)
               for a in re.findall(r'<attr name="([\w:]+)"', body)}
for t, have in (('style', {s.replace('.', '_') for s in styles}), ('styleable', styleables)):
    miss = refs.get(t, set()) - have
    if miss:
        print(f'WARN {t} referenced but not made: {sorted(miss)}')

# ----------------------------------------------------------------------------------- art, anim, fonts, raw, xml
drawables = set(refs.get('drawable', ())) | set(spec.EXTRA_DRAWABLES)
# Compose's painterResource reads only vectors and bitmaps: the drawables of the Compose screens' packages and the
# icons (ic_*, which Compose screens also take from their models) are vectors
compose_dirs = {os.path.dirname(f) for f in glob.glob(f'{SRC}/**/*.kt', recursive=True) if '@Composable' in open(f, errors='ignore').read()}
art.VECTOR |= ({n for f in glob.glob(f'{SRC}/**/*.*', recursive=True) if any(f.startswith(d + '/') for d in compose_dirs)
                for n in re.findall(r'R\.drawable\.(\w+)', open(f, errors='ignore').read())}
               | {d for d in drawables if d.startswith('ic_')}) & drawables - art.BITMAP - art.GIF
art.drawables(RES, sorted(drawables), write)
art.mipmap(RES, write)
for n, xml in sorted(spec.ANIMS.items()):
    write(f'{RES}/anim/{n}.xml', HEAD + re.sub(r'^<(\w+)', r'<\1 ' + A, xml, 1))
miss = refs.get('anim', set()) - set(spec.ANIMS)
if miss:
    print('WARN anim not made', sorted(miss))
art.fonts(RES, sorted(refs.get('font', ())))
art.raw(RES, write)
write(f'{RES}/xml/file_paths.xml', HEAD + spec.FILE_PATHS)

# ----------------------------------------------------------------------------------- ids
ids = sorted(set(refs.get('id', ())) - declared_ids - {''})
write(f'{RES}/values/ids.xml', HEAD + '<resources>\n' + ''.join(f'    <item type="id" name="{i}" />\n' for i in ids) + '</resources>\n')

counts = {}
for root, _, files in os.walk(RES):
    counts[os.path.basename(root)] = counts.get(os.path.basename(root), 0) + len(files)
print('files per folder', dict(sorted(counts.items())))
print('strings', len(strings), 'ids in ids.xml', len(ids), 'layouts', len(layouts))
print('placeholders given', dict(sorted(given.items())))

import bindings
bindings.write_all(SRC, spec.MISSING)

# ----------------------------------------------------------------------------------- assets
ASSETS = 'app/src/main/assets'
LOTTIE = json.dumps({
    'v': '5.7.4', 'fr': 30, 'ip': 0, 'op': 30, 'w': 100, 'h': 100, 'nm': 'placeholder', 'ddd': 0, 'assets': [],
    'layers': [{'ddd': 0, 'ind': 1, 'ty': 4, 'nm': 'shape', 'sr': 1, 'ao': 0, 'ip': 0, 'op': 30, 'st': 0, 'bm': 0,
                'ks': {'o': {'a': 0, 'k': 100}, 'r': {'a': 0, 'k': 0}, 'p': {'a': 0, 'k': [50, 50, 0]},
                       'a': {'a': 0, 'k': [0, 0, 0]}, 's': {'a': 0, 'k': [100, 100, 100]}},
                'shapes': [{'ty': 'gr', 'nm': 'group', 'it': [
                    {'ty': 'rc', 'nm': 'rect', 'd': 1, 's': {'a': 0, 'k': [60, 60]}, 'p': {'a': 0, 'k': [0, 0]}, 'r': {'a': 0, 'k': 8}},
                    {'ty': 'fl', 'nm': 'fill', 'c': {'a': 0, 'k': [1, 0.42, 0.07, 1]}, 'o': {'a': 0, 'k': 100}, 'r': 1},
                    {'ty': 'tr', 'p': {'a': 0, 'k': [0, 0]}, 'a': {'a': 0, 'k': [0, 0]}, 's': {'a': 0, 'k': [100, 100]},
                     'r': {'a': 0, 'k': 0}, 'o': {'a': 0, 'k': 100}, 'sk': {'a': 0, 'k': 0}, 'sa': {'a': 0, 'k': 0}}]}]}]},
    separators=(',', ':')) + '\n'
for row in csv.DictReader(open(os.path.join(INV, 'assets.tsv')), delimiter='\t'):
    path, kind = row['asset_path'], row['kind']
    if path == 'sentry.dex':
        continue  # loaded by DexClassLoader, errors caught: left out
    for p in ([path.replace('{1..5}', str(i)) for i in range(1, 6)] if '{1..5}' in path else [path]):
        if 'lottie' in kind:
            text = LOTTIE
        elif p.endswith('.css'):
            text = 'body { background: transparent; font-family: sans-serif; }\n'
        else:
            text = spec.ASSET_JSON.get(p, '{}') + '\n'
        write(f'{ASSETS}/{p}', text)
