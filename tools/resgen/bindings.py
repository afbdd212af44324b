"""Write the ViewBinding classes that are imported but missing, in the form of the generated ones
in databinding/, from the layouts spec.MISSING describes."""
import os


def simple(cls):
    return cls.rsplit('.', 1)[-1]


def binding_name(layout):
    return ''.join(p[:1].upper() + p[1:] for p in layout.split('_')) + 'Binding'


def java(layout, m):
    pkg, root = m['pkg'], m['root']
    name = binding_name(layout)
    kids = sorted(m['children'])
    fields = kids + ([(m['root_id'], root)] if m['root_id'] else [])
    fields.sort()
    imports = {'android.view.LayoutInflater', 'android.view.View', 'android.view.ViewGroup',
               'androidx.annotation.NonNull', 'androidx.annotation.Nullable', 'androidx.viewbinding.ViewBinding',
               f'{pkg}.R', root} | {c for _, c in kids}
    if kids:
        imports.add('androidx.viewbinding.ViewBindings')
    imports.discard('android.view.View')
    imports.add('android.view.View')
    groups = [sorted(i for i in imports if i.startswith('android.')),
              sorted(i for i in imports if i.startswith('androidx.')),
              sorted(i for i in imports if not i.startswith(('android.', 'androidx.')))]
    R, S = simple(root), simple
    o = [f'package {pkg}.databinding;\n\n']
    o += [''.join(f'import {i};\n' for i in g) + '\n' for g in groups if g]
    o.append(f'public final class {name} implements ViewBinding {{\n  @NonNull\n  private final {R} rootView;\n\n')
    for f, c in fields:
        o.append(f'  @NonNull\n  public final {S(c)} {f};\n\n')
    params = ', '.join([f'@NonNull {R} rootView'] + [f'@NonNull {S(c)} {f}' for f, c in fields])
    o.append(f'  private {name}({params}) {{\n    this.rootView = rootView;\n')
    o += [f'    this.{f} = {f};\n' for f, _ in fields]
    o.append('  }\n\n')
    o.append(f'  @Override\n  @NonNull\n  public {R} getRoot() {{\n    return rootView;\n  }}\n\n')
    o.append(f'  @NonNull\n  public static {name} inflate(@NonNull LayoutInflater inflater) {{\n'
             f'    return inflate(inflater, null, false);\n  }}\n\n')
    o.append(f'  @NonNull\n  public static {name} inflate(@NonNull LayoutInflater inflater,\n'
             f'      @Nullable ViewGroup parent, boolean attachToParent) {{\n'
             f'    View root = inflater.inflate(R.layout.{layout}, parent, false);\n'
             f'    if (attachToParent) {{\n      parent.addView(root);\n    }}\n    return bind(root);\n  }}\n\n')
    o.append(f'  @NonNull\n  public static {name} bind(@NonNull View rootView) {{\n')
    args = ', '.join([f'({R}) rootView'] + [f for f, _ in fields])
    rootfield = f'      {R} {m["root_id"]} = ({R}) rootView;\n\n' if m['root_id'] else ''
    if not kids:
        o.append(f'    if (rootView == null) {{\n      throw new NullPointerException("rootView");\n    }}\n\n'
                 f'{rootfield.replace("      ", "    ", 1)}    return new {name}({args});\n  }}\n}}\n')
        return name, ''.join(o)
    o.append('    int id;\n    missingId: {\n')
    for f, c in kids:
        o.append(f'      id = R.id.{f};\n      {S(c)} {f} = ViewBindings.findChildViewById(rootView, id);\n'
                 f'      if ({f} == null) {{\n        break missingId;\n      }}\n\n')
    o.append(rootfield)
    o.append(f'      return new {name}({args});\n    }}\n'
             f'    String missingId = rootView.getResources().getResourceName(id);\n'
             f'    throw new NullPointerException("Missing required view with ID: ".concat(missingId));\n  }}\n}}\n')
    return name, ''.join(o)


def write_all(src, missing):
    for layout, m in sorted(missing.items()):
        name, text = java(layout, m)
        path = os.path.join(src, m['pkg'].replace('.', '/'), 'databinding', name + '.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write(text)
