#!/usr/bin/env python3
"""Prepares what the Maven build needs and Maven alone can't make, all under build/.

1. Copies the Android libraries (pom.xml, profile "prepare") to build/deps.
2. Merges the classes of every AAR and jar there into build/libs.jar.
3. Compiles src/main/res with the AARs' res through Debian's aapt 1 into build/app.ap_,
   pinning the ids of the two committed R.java files (com.ixtator.publicsecurity and
   com.telretra.base) through a generated public.xml.
4. Writes each library's R class (build/gen) from its R.txt names with aapt's final values.
5. Writes com/android/tools/test_config.properties, which tells Robolectric where the
   compiled resources and the manifest are.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
B = os.path.join(ROOT, 'build')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.ixtator.publicsecurity'
COMMITTED_R = ['src/main/java/com/ixtator/publicsecurity/R.java', 'src/main/java/com/telretra/base/R.java']


def run(*cmd):
    subprocess.run(cmd, cwd=ROOT, check=True)


def copy_deps():
    if os.path.isdir(os.path.join(B, 'deps')):
        return
    os.makedirs(B, exist_ok=True)
    open(os.path.join(B, 'libs.jar'), 'a').close()
    run('mvn', '-B', '-q', '-Pprepare', 'dependency:copy-dependencies')


def unpack_aars():
    """Returns [(aar name, unpack dir)] and merges all classes into build/libs.jar."""
    deps, aars_dir = os.path.join(B, 'deps'), os.path.join(B, 'aars')
    shutil.rmtree(aars_dir, ignore_errors=True)
    aars, jars = [], []
    for name in sorted(os.listdir(deps)):
        path = os.path.join(deps, name)
        if name.endswith('.aar'):
            out = os.path.join(aars_dir, name[:-4])
            zipfile.ZipFile(path).extractall(out)
            aars.append((name[:-4], out))
            jars.append(os.path.join(out, 'classes.jar'))
            libs = os.path.join(out, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        elif name.endswith('.jar'):
            jars.append(path)
    seen = set()
    with zipfile.ZipFile(os.path.join(B, 'libs.jar'), 'w', zipfile.ZIP_DEFLATED) as merged:
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.infolist():
                    n = entry.filename
                    if n in seen or n.endswith('/') or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n):
                        continue
                    seen.add(n)
                    merged.writestr(n, z.read(n))
    return aars


def committed_ids():
    """(type, name) -> id of the committed R classes."""
    ids = {}
    for path in COMMITTED_R:
        cls = None
        for line in open(os.path.join(ROOT, path), encoding='utf-8'):
            m = re.search(r'class (\w+)', line)
            if m:
                cls = m.group(1)
                continue
            m = re.search(r'static final int (\w+) = (\w+);', line)
            if m and cls != 'styleable':
                ids[(cls, m.group(1))] = int(m.group(2), 0)
    return ids


# aapt 2 syntax that aapt 1 rejects, rewritten in the AARs' copies of their res.
MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def rewrite_res(aars):
    res_dirs, macros = [], {}
    for _, out in aars:
        for root, _, files in os.walk(os.path.join(out, 'res')):
            for f in files:
                if f.endswith('.xml'):
                    macros.update(MACRO.findall(open(os.path.join(root, f), encoding='utf-8').read()))
    new_ids, fractions = set(), set()
    for name, out in aars:
        res = os.path.join(out, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        res_dirs.append(res)
        for root, _, files in os.walk(res):
            qualifiers = os.path.basename(root).split('-')
            api = [int(q[1:]) for q in qualifiers if re.fullmatch(r'v\d+', q)]
            if api and api[0] > 29:
                shutil.rmtree(root)  # the framework that aapt links against is API 29
                continue
            for f in files:
                path = os.path.join(root, f)
                if not f.endswith('.xml'):
                    continue
                text = open(path, encoding='utf-8').read()
                orig = text
                text = MACRO.sub('', text)
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                for frac in re.findall(r'<dimen name="([^"]+)">\d+%</dimen>', text):
                    fractions.add(frac)
                text = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>',
                              r'<item name="\1" type="fraction">\2%</item>', text)
                text = re.sub(r'@dimen/(\w+)', lambda m: ('@fraction/' if m.group(1) in fractions
                                                           else '@dimen/') + m.group(1), text)
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', text)
                text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', text)
                text = dedupe_styleable_attrs(text)
                new_ids.update(re.findall(r'@\+id/([\w.]+)', text))
                if text != orig:
                    open(path, 'w', encoding='utf-8').write(text)
    return res_dirs, new_ids


def dedupe_styleable_attrs(text):
    def one(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            lines.append(line)
        return '\n'.join(lines)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', one, text, flags=re.S)


def write_pins(ids, new_ids):
    gen = os.path.join(B, 'res-gen', 'values')
    os.makedirs(gen, exist_ok=True)
    for root, _, files in os.walk(os.path.join(ROOT, 'src/main/res')):
        for f in files:
            if f.endswith('.xml'):
                new_ids.update(re.findall(r'@\+id/([\w.]+)', open(os.path.join(root, f), encoding='utf-8').read()))
    all_ids = sorted(new_ids | {n for t, n in ids if t == 'id'})
    with open(os.path.join(gen, 'ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <item type="id" name="{n}"/>\n' for n in all_ids) + '</resources>\n')
    styles = {}  # R names a style Theme.Login as Theme_Login
    for root, _, files in os.walk(os.path.join(ROOT, 'src/main/res')):
        for f in files:
            for n in re.findall(r'<style name="([^"]+)"', open(os.path.join(root, f), encoding='utf-8', errors='ignore').read()):
                styles[n.replace('.', '_')] = n
    with open(os.path.join(gen, 'public.xml'), 'w') as f:
        f.write('<resources>\n')
        for (t, n), v in sorted(ids.items()):
            t, n = 'transition' if t == 'navigation' else t, styles.get(n, n) if t == 'style' else n
            f.write(f'  <public type="{t}" name="{n}" id="0x{swap_id(v):08x}"/>\n')
        f.write('</resources>\n')


def app_res():
    """A copy of src/main/res for aapt 1, which has no navigation type: the graphs go in as the
    transition type (unused by the AARs, and a name of the same length), renamed back in the
    compiled table by fix_table()."""
    out = os.path.join(B, 'res-app')
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, 'src/main/res'), out)
    if os.path.isdir(os.path.join(out, 'navigation')):
        os.rename(os.path.join(out, 'navigation'), os.path.join(out, 'transition'))
    for root, _, files in os.walk(out):
        for f in files:
            if f.endswith('.xml'):
                path = os.path.join(root, f)
                text = open(path, encoding='utf-8').read()
                if '@navigation/' in text:
                    open(path, 'w', encoding='utf-8').write(text.replace('@navigation/', '@transition/'))
    return out


# aapt 1 insists that attr is the first type (0x01), while the committed R classes give anim
# 0x01 and attr 0x03. The build pins them the other way round (see write_pins), then swaps the
# two type ids back in the compiled table and XML files.
SWAP = {0x01: 0x03, 0x03: 0x01}


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in SWAP:
        return (0x7f << 24) | (SWAP[(v >> 16) & 0xff] << 16) | (v & 0xffff)
    return v


def u16(b, o):
    return int.from_bytes(b[o:o + 2], 'little')


def u32(b, o):
    return int.from_bytes(b[o:o + 4], 'little')


def fix_u32(b, o):
    b[o:o + 4] = swap_id(u32(b, o)).to_bytes(4, 'little')


def fix_value(b, o):
    """A Res_value at o: references and attribute references (also dynamic ones) are swapped."""
    if b[o + 3] in (0x01, 0x02, 0x07, 0x08):
        fix_u32(b, o + 4)


def fix_xml(b):
    o = u16(b, 2)
    while o < len(b):
        kind, header, size = u16(b, o), u16(b, o + 2), u32(b, o + 4)
        if kind == 0x0180:  # resource map: the attribute ids of the attribute names
            for p in range(o + 8, o + size, 4):
                fix_u32(b, p)
        elif kind == 0x0102:  # start element
            ext = o + header
            start, asize, count = u16(b, ext + 8), u16(b, ext + 10), u16(b, ext + 12)
            for i in range(count):
                fix_value(b, ext + start + i * asize + 12)
        elif kind == 0x0104:  # CDATA
            fix_value(b, o + header + 4)
        o += size


def fix_table(b):
    package = u16(b, 2) + u32(b, u16(b, 2) + 4)
    type_strings = package + u32(b, package + 268)
    end = type_strings + u32(b, type_strings + 4)
    pool = bytes(b[type_strings:end])
    def whole(name, utf16):  # one whole string of the pool: length, characters, terminator
        if utf16:
            return len(name).to_bytes(2, 'little') + name.encode('utf-16-le') + b'\0\0'
        return bytes([len(name), len(name)]) + name.encode() + b'\0'
    utf16 = not u32(b, type_strings + 16) & 0x100
    for a, c in (('anim', '####'), ('attr', 'anim'), ('####', 'attr'), ('transition', 'navigation')):
        pool = pool.replace(whole(a, utf16), whole(c, utf16))
    b[type_strings:end] = pool
    o = package + u16(b, package + 2)
    while o < package + u32(b, package + 4):
        kind, header, size = u16(b, o), u16(b, o + 2), u32(b, o + 4)
        if kind in (0x0201, 0x0202):
            b[o + 8] = SWAP.get(b[o + 8], b[o + 8])
        if kind == 0x0201:
            count, entries = u32(b, o + 12), o + u32(b, o + 16)
            for i in range(count):
                off = u32(b, o + header + 4 * i)
                if off == 0xffffffff:
                    continue
                e = entries + off
                if u16(b, e + 2) & 0x0001:  # a bag: parent, then (attribute, value) pairs
                    fix_u32(b, e + 8)
                    for j in range(u32(b, e + 12)):
                        m = e + u16(b, e) + 12 * j
                        fix_u32(b, m)
                        fix_value(b, m + 4)
                else:
                    fix_value(b, e + u16(b, e))
        o += size


def fix_ids():
    """Swaps anim and attr in build/app.ap_ and build/R.txt, and names the graphs' type."""
    apk = os.path.join(B, 'app.ap_')
    with zipfile.ZipFile(apk) as z:
        entries = [(i, bytearray(z.read(i.filename))) for i in z.infolist()]
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in entries:
            if info.filename == 'resources.arsc':
                fix_table(data)
            elif info.filename.endswith('.xml') and u16(data, 0) == 0x0003:
                fix_xml(data)
            z.writestr(info, bytes(data))
    rtxt = os.path.join(B, 'R.txt')
    text = open(rtxt, encoding='utf-8').read()
    text = re.sub(r'0x7f0[13][0-9a-f]{4}', lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), text)
    open(rtxt, 'w', encoding='utf-8').write(text)


def aapt(res_dirs):
    os.makedirs(os.path.join(B, 'assets'), exist_ok=True)
    os.makedirs(os.path.join(B, 'r-java'), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', app_res(), '-S', os.path.join(B, 'res-gen')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-A', os.path.join(B, 'assets'), '-F', os.path.join(B, 'app.ap_'),
            '-J', os.path.join(B, 'r-java'), '--output-text-symbols', B]
    run(*cmd)
    fix_ids()


def library_r(aars):
    """Each library's R class, with its R.txt names and the final values aapt gave them."""
    final = {}
    for line in open(os.path.join(B, 'R.txt'), encoding='utf-8'):
        kind, t, name, value = line.rstrip('\n').split(' ', 3)
        final[(t, name)] = (kind, value)
    shutil.rmtree(os.path.join(B, 'gen'), ignore_errors=True)
    for name, out in aars:
        rtxt, manifest = os.path.join(out, 'R.txt'), os.path.join(out, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        types = {}
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split(' ', 3)
            if len(parts) == 4 and parts[1] == 'dimen' and (parts[1], parts[2]) not in final:
                parts[1] = 'fraction'  # a percentage dimen, written as a fraction for aapt 1
            if len(parts) == 4 and (parts[1], parts[2]) not in final and '_android_' in parts[2]:
                # an API 30+ framework attr (lStar) that aapt's API 29 framework lacks: read the
                # library's own attr of that name in its place
                alias = parts[2].replace('_android_', '_')
                if (parts[1], alias) in final:
                    final[(parts[1], parts[2])] = final[(parts[1], alias)]
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                kind, value = final[(parts[1], parts[2])]
                parts[1] = line.split(' ')[1]
                types.setdefault(parts[1], []).append(f'    public static {kind} {parts[2]} = {value};')
        src = [f'package {package};', 'public final class R {']
        for t, fields in sorted(types.items()):
            src += [f'  public static final class {t} {{'] + fields + ['  }']
        src.append('}')
        path = os.path.join(B, 'gen', *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w', encoding='utf-8').write('\n'.join(src) + '\n')


def test_config():
    path = os.path.join(B, 'test-config', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(f'android_resource_apk={B}/app.ap_\n'
                f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                f'android_merged_assets={B}/assets\n'
                f'android_custom_package={APP_PACKAGE}\n')


def main():
    copy_deps()
    aars = unpack_aars()
    res_dirs, new_ids = rewrite_res(aars)
    write_pins(committed_ids(), new_ids)
    aapt(res_dirs)
    library_r(aars)
    test_config()


if __name__ == '__main__':
    sys.exit(main())
