#!/usr/bin/env python3
"""Dev-time helper, not part of the build: finds the files of src/main/java that compile together and rewrites
build-excludes.txt (the files the build leaves out) and build-excludes-why.tsv (file, first error).

    mvn -B -q generate-sources && python3 tools/fixpoint.py [--keep-excluded]

It compiles (kotlinc 2.2.21 with the pom's plugins and arguments, then javac) every file that is not a split piece
or an R$x.java copy, drops each file that has an error, and repeats until nothing fails. With --keep-excluded it
starts from the files that are in the build now plus those that left build-excludes.txt by hand (so the list only
shrinks; it checks that what is in the build still compiles). Class path: target/classes (the AAR classes that
android-resources.sh unzipped), the generated R and binding sources, stubs/, and the jars Maven resolves.
"""
import glob, os, re, subprocess, sys, time
ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
os.chdir(ROOT)
M2 = os.path.expanduser('~/.m2/repository')
KV = '2.2.21'
W = 'target/fixpoint'
os.makedirs(W, exist_ok=True)

def jar(g, a, v):
    return f'{M2}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.jar'

COMPILER = [jar('org.jetbrains.kotlin', a, v) for a, v in [('kotlin-compiler-embeddable', KV), ('kotlin-stdlib', KV),
            ('kotlin-script-runtime', KV), ('kotlin-reflect', '1.6.10'), ('kotlin-daemon-embeddable', KV)]] + \
           [jar('org.jetbrains.kotlinx', 'kotlinx-coroutines-core-jvm', '1.8.0'), jar('org.jetbrains', 'annotations', '13.0'),
            jar('org.jetbrains.intellij.deps', 'trove4j', '1.0.20200330')]
PLUGINS = [jar('org.jetbrains.kotlin', a, KV) for a in ('kotlin-compose-compiler-plugin-embeddable',
           'kotlin-parcelize-compiler', 'kotlin-serialization-compiler-plugin-embeddable')]

if not os.path.exists(f'{W}/cp.txt'):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', f'-Dmdep.outputFile={W}/cp.txt'], check=True)
CP = ['target/classes'] + [p for p in open(f'{W}/cp.txt').read().strip().split(':') if p and not p.endswith('.aar')]
GEN = [d for d in ('target/generated-sources/r', 'target/generated-sources/binding', 'stubs') if os.path.isdir(d)]

BINDING = 'target/generated-sources/binding/'
def importers(files):
    """binding class (path under BINDING) -> the source files that import it"""
    out = {}
    for f in files:
        for m in re.finditer(r'^import\s+([\w.]+\.databinding\.\w+Binding)\b', open(SRC + f, errors='replace').read(), re.M):
            out.setdefault(BINDING + m.group(1).replace('.', '/') + '.java', []).append(f)
    return out

def gen_files(files=None):
    """the generated sources; of the bindings only those that the given files import"""
    used = importers(files) if files is not None else None
    # a binding of a layout with <include> names the included layout's binding: that one is used too
    todo = list(used or [])
    while todo:
        for m in re.finditer(r'\b([\w.]+\.databinding\.\w+Binding)\b', open(todo.pop(), errors='replace').read()):
            p = BINDING + m.group(1).replace('.', '/') + '.java'
            if p not in used and os.path.exists(p):
                used[p] = []; todo.append(p)
    out = []
    for d in GEN:
        for r, _, fs in os.walk(d):
            out += [p for p in (os.path.join(r, f) for f in fs if f.endswith(('.kt', '.java')))
                    if used is None or not p.startswith(BINDING) or p in used]
    return out

SRC = 'src/main/java/'
every = sorted(os.path.relpath(p, SRC) for p in glob.glob(SRC + '**/*.*', recursive=True) if p.endswith(('.kt', '.java')))
never = {f for f in every if re.search(r'\.\d+\.(kt|java)$', f) or re.search(r'(^|/)R\$\w+\.java$', f)
         or re.search(r'(^|/)databinding/\w+Binding\.(java|kt)$', f)}
excl = [l.strip() for l in open('build-excludes.txt') if l.strip()]
if '--keep-excluded' in sys.argv:
    # what is in the build stays in; files taken off the list by hand are tried; the rest stay out
    start = [f for f in every if f not in set(excl) and f not in never]
else:
    start = [f for f in every if f not in never]
why = {}
if os.path.exists('build-excludes-why.tsv') and '--keep-excluded' in sys.argv:
    for l in open('build-excludes-why.tsv'):
        p = l.rstrip('\n').split('\t', 1)
        if len(p) == 2: why[p[0]] = p[1]
for f in never:
    why[f] = 'split piece (merged into its class)' if re.search(r'\.\d+\.', f) else \
        'a view binding: the build generates it from the layout (policy 5; a copy would clash)' if 'databinding/' in f else \
        'R$x.java: the same ids stand in res/values/public.xml and the generated R (it would clash with R.x)'

KDIAG = re.compile(r'^(\S+?\.(?:kt|java)):(\d+):(\d+): error: (.*)$')
JDIAG = re.compile(r'^(\S+?\.java):(\d+): error: (.*)$')

def kotlinc(files, out):
    cls = f'{W}/kclasses'
    subprocess.run(['rm', '-rf', cls]); os.makedirs(cls)
    with open(f'{W}/kotlinc.args', 'w') as a:
        for x in ['-no-stdlib', '-no-reflect', '-nowarn', '-jvm-target', '17', '-module-name', 'vtmgo', '-d', cls,
                  '-classpath', ':'.join(CP), '-Xplugin=' + ','.join(PLUGINS), '-Xnullability-annotations=@android.annotation:warn', '-Xcontext-parameters']:
            a.write(x + '\n')
        for f in files: a.write(SRC + f + '\n')
        for f in gen_files(files): a.write(f + '\n')
    r = subprocess.run(['java', '-Xmx8g', '-Xss8m', '-cp', ':'.join(COMPILER), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                        f'@{W}/kotlinc.args'], capture_output=True, text=True)
    text = r.stdout + r.stderr
    open(out, 'w').write(text)
    errs = {}
    for l in text.splitlines():
        m = KDIAG.match(l)
        if m and m.group(1).startswith(SRC):
            errs.setdefault(m.group(1)[len(SRC):], f'{m.group(2)}: {m.group(4)}')
    crash = r.returncode != 0 and not errs
    return errs, crash, text, cls

def javac(files, kcls, out):
    cls = f'{W}/jclasses'
    subprocess.run(['rm', '-rf', cls]); os.makedirs(cls)
    javas = [SRC + f for f in files if f.endswith('.java')] + [g for g in gen_files(files) if g.endswith('.java')]
    with open(f'{W}/javac.args', 'w') as a:
        a.write(f'-nowarn\n-Xmaxerrs\n100000\n-proc:none\n-encoding\nUTF-8\n--release\n17\n-d\n{cls}\n')
        a.write('-classpath\n' + ':'.join([kcls] + CP) + '\n')
        for f in javas: a.write(f + '\n')
    r = subprocess.run(['javac', '-J-Xmx4g', f'@{W}/javac.args'], capture_output=True, text=True)
    text = r.stdout + r.stderr
    open(out, 'w').write(text)
    errs = {}
    imp = importers(files)
    for l in text.splitlines():
        m = JDIAG.match(l)
        if m and m.group(1).startswith(SRC):
            errs.setdefault(m.group(1)[len(SRC):], f'{m.group(2)}: {m.group(3)}')
        elif m and m.group(1) in imp:   # a generated binding names a view class that is out of the build
            for f in imp[m.group(1)]:
                errs.setdefault(f, f'its binding {os.path.basename(m.group(1))[:-5]} fails: {m.group(3)}')
    return errs, r.returncode, text

def shadowing(files, kcls):
    """a source class that a library jar also has would overwrite it in target/classes: such files stay out"""
    import zipfile
    lib = set()
    for j in CP[1:] + glob.glob('target/aar/x/*/classes.jar') + glob.glob('target/aar/x/*/libs/*.jar'):
        try: lib.update(n for n in zipfile.ZipFile(j).namelist() if n.endswith('.class'))
        except Exception: pass
    out = {}
    for d in (kcls, f'{W}/jclasses'):
        for r, _, fs in os.walk(d):
            for c in fs:
                rel = os.path.relpath(os.path.join(r, c), d)
                if rel not in lib: continue
                base = re.sub(r'(Kt)?(\$.*)?\.class$', '', rel)
                for f in files:
                    if re.sub(r'\.(kt|java)$', '', f) == base or (os.path.dirname(f) == os.path.dirname(rel) and
                            re.search(r'(class|object|interface)\s+' + re.escape(os.path.basename(base)) + r'\b', open(SRC + f, errors='replace').read())):
                        out[f] = f'declares {rel[:-6].replace("/", ".")}, a class of a library jar (policy 3: it would replace it)'
    return out

keep = list(start)
it = 0
while True:
    t = time.time()
    errs, crash, text, kcls = kotlinc(keep, f'{W}/kotlinc-{it}.txt')
    if crash:
        # a compiler crash names the file it was analysing
        m = re.search(r'(?:Somewhere in file|file:///?)\s*(/?\S+?\.(?:kt|java))', text)
        bad = None
        if m:
            p = os.path.relpath(m.group(1) if m.group(1).startswith('/') else '/' + m.group(1), ROOT + '/' + SRC) if ROOT in m.group(1) else None
            bad = p if p in keep else None
        if not bad:
            print(text[-3000:]); sys.exit('kotlinc failed without a file to blame')
        errs = {bad: 'kotlinc crashes on this file'}
    print(f'iter {it}: kotlinc {len(keep)} files, {len(errs)} with errors, {time.time() - t:.0f}s', flush=True)
    if not errs:
        t = time.time()
        errs, rc, text = javac(keep, kcls, f'{W}/javac-{it}.txt')
        print(f'iter {it}: javac, {len(errs)} files with errors, {time.time() - t:.0f}s', flush=True)
        if rc != 0 and not errs:
            print(text[-3000:]); sys.exit('javac failed without a file to blame')
        if not errs:
            errs = shadowing(keep, kcls)
            print(f'iter {it}: {len(errs)} files declare a class a library has', flush=True)
            if not errs:
                break
    for f, e in errs.items():
        why[f] = e
    keep = [f for f in keep if f not in errs]
    it += 1

kept = set(keep)
out = sorted(f for f in every if f not in kept)
open('build-excludes.txt', 'w').write(''.join(f + '\n' for f in out))
open('build-excludes-why.tsv', 'w').write(''.join(f'{f}\t{why.get(f, "")}\n' for f in out))
print(f'{len(keep)} files compile, {len(out)} stay out (build-excludes.txt)')
