#!/usr/bin/env python3
"""select-sources.py EXCLUDED_LIST OUT_DIR SRC_DIR...

Lays OUT_DIR anew as a tree of symbolic links to every .java/.kt file under each SRC_DIR, less the
files that a pattern of EXCLUDED_LIST matches (fnmatch, relative to its SRC_DIR; '*' crosses '/').
kapt, kotlinc and javac read OUT_DIR only, so that list is the one place where a source is left out.
"""
import fnmatch, os, shutil, sys

listing, out, srcs = sys.argv[1], sys.argv[2], sys.argv[3:]
patterns = []
for line in open(listing, encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        patterns.append(line)
shutil.rmtree(out, ignore_errors=True)
used, kept, left = set(), 0, 0
for src in srcs:
    if not os.path.isdir(src):
        continue
    for root, _, files in os.walk(src):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            rel = os.path.relpath(os.path.join(root, f), src)
            hit = [p for p in patterns if fnmatch.fnmatchcase(rel, p)]
            if hit:
                used.update(hit)
                left += 1
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(root, f)), dst)
            kept += 1
unused = [p for p in patterns if p not in used]
print(f"select-sources: {kept} files compiled, {left} left out" +
      (f"; patterns matching nothing: {unused}" if unused else ""))
