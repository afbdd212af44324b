"""Placeholder art: one solid shape per drawable (distinct colours), vectors/bitmaps where the code
needs that kind, fonts (DejaVu Sans subset, tools/resgen/placeholder_font.ttf) and the PEM trust
anchor (a throwaway self-signed certificate, tools/resgen/placeholder_ca.pem)."""
import colorsys, hashlib, os, shutil, struct, zlib

HERE = os.path.dirname(__file__)
A = 'xmlns:android="http://schemas.android.com/apk/res/android"'
# Compose painterResource/vectorResource and notification small icons need a vector
VECTOR = {'light_gradient', 'ic_arrow_back', 'ic_market_type_arrow_down', 'pw_notification', 'pw_notification_new'}
# decoded with BitmapFactory.decodeResource
BITMAP = {'ic_push_logo'}
GIF = {'euro_animation'}  # read by GifDrawable


def rgb(name):
    hue = int(hashlib.md5(name.encode()).hexdigest()[:8], 16) % 360
    r, g, b = colorsys.hls_to_rgb(hue / 360, 0.55, 0.55)
    return int(r * 255), int(g * 255), int(b * 255)


def png(r, g, b, size=24):
    raw = b''.join(b'\0' + bytes((r, g, b)) * size for _ in range(size))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def gif(r, g, b):
    """a 1x1 single-colour GIF89a"""
    return (b'GIF89a\x01\x00\x01\x00\x80\x00\x00' + bytes((r, g, b)) + b'\x00\x00\x00'
            + b'!\xf9\x04\x00\x00\x00\x00\x00' + b',\x00\x00\x00\x00\x01\x00\x01\x00\x00\x02\x02D\x01\x00;')


def drawables(res, names, write):
    for n in names:
        r, g, b = rgb(n)
        c = '#%02X%02X%02X' % (r, g, b)
        if n in GIF:
            write(f'{res}/drawable/{n}.gif', gif(r, g, b), 'wb')
        elif n in BITMAP:
            write(f'{res}/drawable-nodpi/{n}.png', png(r, g, b), 'wb')
        elif n in VECTOR:
            write(f'{res}/drawable/{n}.xml', f'<?xml version="1.0" encoding="utf-8"?>\n<vector {A} android:width="24dp" '
                  f'android:height="24dp" android:viewportWidth="24" android:viewportHeight="24">\n'
                  f'    <path android:fillColor="{c}" android:pathData="M2,2h20v20h-20z" />\n</vector>\n')
        else:
            write(f'{res}/drawable/{n}.xml', f'<?xml version="1.0" encoding="utf-8"?>\n<shape {A} android:shape="rectangle">\n'
                  f'    <solid android:color="{c}" />\n    <size android:width="24dp" android:height="24dp" />\n</shape>\n')


def mipmap(res, write):
    write(f'{res}/mipmap-mdpi/ic_launcher.png', png(*rgb('ic_launcher'), size=48), 'wb')


def fonts(res, names):
    os.makedirs(f'{res}/font', exist_ok=True)
    for n in names:
        shutil.copyfile(os.path.join(HERE, 'placeholder_font.ttf'), f'{res}/font/{n}.ttf')


def raw(res, write):
    pem = open(os.path.join(HERE, 'placeholder_ca.pem')).read()
    for n in ('root', 'sub'):
        write(f'{res}/raw/{n}.pem', pem)
