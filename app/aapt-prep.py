#!/usr/bin/env python3
"""aapt-prep.py OUT_DIR AAR_UNPACKED_DIR...

Copies each AAR's res/ folder to OUT_DIR/<name>/res, rewriting the few aapt2-only forms that
Debian's aapt (v1, Android 10) rejects:
  * <id name="x"/> in values files          -> <item type="id" name="x"/>
  * <macro name="m">value</macro> + @macro/m -> value inlined, macro removed (material >= 1.6)
  * the same <attr> twice in one <declare-styleable> (constraintlayout) -> first one kept
  * "@id/x" in layout, menu, xml files                 -> "@+id/x" (aapt v1 has no global id pass)
  * <dimen name="x">30%</dimen> (material)            -> <item type="dimen" format="fraction">
  * format="..." on an android: attr inside a <declare-styleable> (constraintlayout) -> dropped
Prints, one a line, "<package> <res dir>" for every AAR that has resources.
"""
import os, re, shutil, sys

out, dirs = sys.argv[1], sys.argv[2:]
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\s+(?:[a-z]+="[^"]*"\s+)*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)

def dedupe_styleable(m):
    seen, body = set(), m.group(2)
    def keep(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        if a.group(1).startswith('android:'):  # aapt v1: no format on a framework attr
            return re.sub(r'\s+format="[^"]*"', '', a.group(0))
        return a.group(0)
    return m.group(1) + ATTR.sub(keep, body) + m.group(3)

# pass 1: copy, collect macros
macros, copied, result = {}, [], []
for d in dirs:
    res = os.path.join(d, 'res')
    man = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
    dst = os.path.join(out, os.path.basename(d.rstrip('/')), 'res')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(res, dst)
    result.append((pkg, dst))
    for root, _, files in os.walk(dst):
        for f in files:
            if f.endswith('.xml'):
                p = os.path.join(root, f)
                copied.append(p)
                if os.path.basename(root).startswith('values'):
                    for name, val in MACRO.findall(open(p, encoding='utf-8').read()):
                        macros[name] = val.strip()

def inline(text):
    for _ in range(10):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text

# pass 2: rewrite
for p in copied:
    t = open(p, encoding='utf-8').read()
    o = t
    if os.path.basename(os.path.dirname(p)).startswith('values'):
        t = MACRO.sub('', t)
        t = re.sub(r'<id(\s)', r'<item type="id"\1', t)
        t = t.replace('</id>', '</item>')
        t = STYLEABLE.sub(dedupe_styleable, t)
        t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    else:  # layouts, menus, xml: aapt v1 only knows ids declared earlier; @+id declares as it refers
        t = re.sub(r'"@id/', '"@+id/', t)
    if '@macro/' in t:
        t = inline(t)
    if t != o:
        open(p, 'w', encoding='utf-8').write(t)

for pkg, dst in result:
    print(pkg, dst)
