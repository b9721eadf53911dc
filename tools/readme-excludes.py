#!/usr/bin/env python3
"""Dev-time helper: rewrites the README's list of the files left out of the build (between the OUT markers),
grouped by reason, from build-excludes-why.tsv (written by tools/fixpoint.py; reasons may be edited by hand)."""
import re, collections
rows = [l.rstrip('\n').split('\t', 1) for l in open('build-excludes-why.tsv') if l.strip()]
groups = collections.defaultdict(list)
for f, why in rows:
    w = re.sub(r'^\d+: ', '', why)
    m = re.search(r"[Uu]nresolved reference '([^']+)'|cannot find symbol|package (\S+) does not exist", w)
    pol = re.match(r'policy (\d(?:/\d)?)\b', why)
    if pol:
        key = {'1': 'other version', '3': 'machine-merged', '4': 'decompiled', '3/4': 'machine-merged or decompiled',
               '6': 'an outside SDK that no stand-in needs'}.get(pol.group(1), 'policy ' + pol.group(1))
    elif why.startswith('policies 3 and 4'):
        key = 'machine-merged and decompiled'
    elif why.startswith('no caller'):
        key = 'no caller'
    elif why.startswith(('split piece', 'R$x.java', 'kotlinc crash', 'declares ', 'other version', 'machine-merged', 'decompiled')) or '(policy' in why:
        key = why.split(':')[0].split(' (')[0]
    elif m:
        key = 'a name it uses is missing (unresolved reference or import; the detail names it)'
    elif re.search(r'[Cc]annot access|it is (internal|private|protected)|is not public|has private access|exposes its', w):
        key = 'it reaches into a library\'s internal or private members (machine-merged or decompiled code)'
    elif re.match(r'\d+: ', why):
        key = 'it fails to compile on a mismatch with what it calls (the detail gives the first error)'
    else:
        key = 'it waits for code declared nowhere or of another shape (the detail says which)'
    groups[key].append((f, w))
out = []
for key in sorted(groups, key=lambda k: (-len(groups[k]), k)):
    out.append(f'\n### {key} ({len(groups[key])})\n')
    for f, w in sorted(groups[key]):
        out.append(f'- `{f}`' + ('' if w.startswith(key) else f': {w[:160]}'))
readme = open('README.md').read()
a, b = readme.index('<!-- OUT:BEGIN -->') + len('<!-- OUT:BEGIN -->'), readme.index('<!-- OUT:END -->')
open('README.md', 'w').write(readme[:a] + '\n' + '\n'.join(out) + '\n' + readme[b:])
print(sum(len(v) for v in groups.values()), 'files in', len(groups), 'groups')
