#!/usr/bin/env python3
"""Finds the sources that do not compile yet, and those that only fail through them, and writes them as
<exclude> lines into app/pom.xml between the markers, so that the rest builds. Needs build/check.sh's R.
Usage: build/prune.py [NAME]   (NAME: the check.sh run whose R to use; default 'prune')"""
import os, re, subprocess, sys
top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
name = sys.argv[1] if len(sys.argv) > 1 else 'prune'
out = f'/tmp/check-{name}'
subprocess.run(['sh', f'{top}/build/check.sh', name], check=True, stdout=subprocess.DEVNULL)
roots = [f'{top}/src/main/java', f'{top}/stubs', f'{out}/r']
cp = open(f'{top}/app/target/classpath.txt').read().strip()
srcs = [l.strip() for l in open(f'{out}/sources.txt')]
excluded = set()
while True:
    live = [s for s in srcs if s not in excluded]
    open(f'{out}/live.txt', 'w').write('\n'.join(live))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-source', '11', '-target', '11',
                        '-Xmaxerrs', '100000', '-d', f'{out}/classes', '-cp', cp, f'@{out}/live.txt'],
                       capture_output=True, text=True)
    bad = {m.group(1) for m in re.finditer(r'^(/\S+\.java):\d+: error:', r.stderr, re.M)}
    if not bad:
        break
    excluded |= bad
    print(f'excluding {len(bad)} more ({len(excluded)} in all)', file=sys.stderr)
rel = []
for s in sorted(excluded):
    for root in roots:
        if s.startswith(root + '/'):
            rel.append(s[len(root) + 1:])
pom = open(f'{top}/app/pom.xml').read()
lines = ''.join(f'            <exclude>{p}</exclude>\n' for p in rel)
pom = re.sub(r'(<!-- not-yet-compiling:start -->\n).*?(\s*<!-- not-yet-compiling:end -->)',
             lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
open(f'{top}/app/pom.xml', 'w').write(pom)
main = [p for p in rel if os.path.exists(f'{top}/src/main/java/{p}')]
print(f'{len(rel)} excluded ({len(main)} of src/main/java)')
