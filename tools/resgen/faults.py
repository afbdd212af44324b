#!/usr/bin/env python3
"""List the generated layouts whose views have no order (run from the repository root after gen.py):
a LinearLayout of two or more views with no orientation, a view that fills a LinearLayout ahead of others (the next
ones get 0 px), and three or more shown views with no place of their own in a frame, relative or constraint layout
(they lie on top of each other). Prints one line per fault: layout, group, fault."""
import glob, os, sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
LINEAR = ('LinearLayout', 'LinearLayoutCompat')
STACKS = ('FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'CoordinatorLayout', 'CardView', 'MaterialCardView')
PLACE = ('layout_gravity', 'layout_margin', 'layout_marginTop', 'layout_marginStart', 'layout_below', 'layout_above',
         'layout_alignParentBottom', 'layout_alignParentEnd', 'layout_centerInParent', 'layout_toEndOf', 'layout_toStartOf',
         'layout_alignTop', 'layout_alignBottom', 'layout_centerVertical', 'layout_centerHorizontal', 'layout_alignParentTop')


def kind(tag):
    return tag.split('.')[-1]


def shown(v):
    return v.get(A + 'visibility') not in ('gone', 'invisible') and v.tag not in ('ViewStub', 'merge', 'requestFocus')


def placed(v):
    return any(v.get(A + p) for p in PLACE) or any(k.startswith(APP + 'layout_constraint') or k == APP + 'layout_anchor'
                                                   or k == APP + 'layout_behavior' for k in v.attrib)


def faults(path):
    out = []
    def walk(g, where):
        kids = list(g)
        k = kind(g.tag)
        name = g.get(A + 'id', '').replace('@+id/', '') or where
        if k in LINEAR and len(kids) > 1:
            o = g.get(A + 'orientation')
            if o is None:
                out.append((name, 'LinearLayout of %d views with no orientation' % len(kids)))
            size = A + ('layout_height' if o == 'vertical' else 'layout_width')
            for i, v in enumerate(kids[:-1]):
                if shown(v) and v.get(size) == 'match_parent' and not v.get(A + 'layout_weight') and any(shown(x) for x in kids[i + 1:]):
                    out.append((name, '%s fills it ahead of %d more' % (v.get(A + 'id', v.tag).replace('@+id/', ''), len(kids) - i - 1)))
                    break
        if k in STACKS:
            loose = [v for v in kids if shown(v) and not placed(v)]
            if len(loose) >= 3:
                out.append((name, '%d shown views with no place: %s' % (len(loose), ' '.join(
                    v.get(A + 'id', kind(v.tag)).replace('@+id/', '') for v in loose[:6]))))
        for v in kids:
            walk(v, name)
    walk(ET.parse(path).getroot(), 'root')
    return out


if __name__ == '__main__':
    names = sys.argv[1:] or sorted(glob.glob('app/src/main/res/layout/*.xml'))
    n = 0
    for p in names:
        for g, f in faults(p):
            print(f'{os.path.basename(p)[:-4]}\t{g}\t{f}')
            n += 1
    print(f'{n} faults', file=sys.stderr)
