#!/usr/bin/env python3
"""Does the Android build's part that Maven has no plugin for (see README, "Build").

usage: prepare.py TARGET_DIR EXCLUDED_SOURCES
  1. unpacks each AAR in TARGET/aars: its classes.jar and libs/*.jar into TARGET/classes, its
     res (rewritten for Debian's aapt, API 29) into TARGET/aar-res/NAME;
  2. runs aapt over src/main/res and the AAR res: R classes for the app and every library
     package into TARGET/generated-sources/r, the compiled resources into TARGET/resources.ap_;
  3. generates a view-binding class for each src/main/res/layout/*.xml;
  4. copies src/main/java, less the excluded files, into TARGET/generated-sources/app;
  5. writes the Robolectric test config that points at the resources and the manifest.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
APP_PACKAGE = 'com.diystoreiq.app'
OWN_PACKAGES = ['com.obvomex.baselibrary', 'app.core']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def write_if_changed(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if os.path.exists(path) and open(path, encoding='utf-8').read() == text:
        return
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def copy_res(src, dst):
    """Copies one AAR's res folder, rewritten into what aapt 29 accepts."""
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for name in os.listdir(os.path.join(src, folder)):
                text = open(os.path.join(src, folder, name), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S))
    for folder in os.listdir(src):
        level = re.search(r'-v(\d+)', folder)
        if level and int(level.group(1)) >= 30:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            data = open(os.path.join(src, folder, name), 'rb').read()
            if name.endswith('.xml'):
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], data.decode('utf-8'))
                if folder.startswith('values'):
                    text = rewrite_values(text)
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                if folder.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode('utf-8')
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            with open(os.path.join(dst, folder, name), 'wb') as f:
                f.write(data)


def unpack_aars(target):
    packages, res_dirs = [], []
    aars = os.path.join(target, 'aars')
    classes = os.path.join(target, 'classes')
    for aar in sorted(os.listdir(aars)):
        name = aar[:-4]
        with zipfile.ZipFile(os.path.join(aars, aar)) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            stamp = os.path.join(target, 'aar-res', name + '.done')
            res = os.path.join(target, 'aar-res', name)
            if any(n.startswith('res/') and not n.endswith('/') for n in z.namelist()):
                res_dirs.append(res)
            if os.path.exists(stamp):
                continue
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    jar = os.path.join(target, 'aar-jars', name + '-' + os.path.basename(entry))
                    os.makedirs(os.path.dirname(jar), exist_ok=True)
                    with open(jar, 'wb') as f:
                        f.write(z.read(entry))
                    with zipfile.ZipFile(jar) as j:
                        for member in j.namelist():
                            if member != 'META-INF/MANIFEST.MF':
                                j.extract(member, classes)
            tmp = os.path.join(target, 'aar-tmp', name)
            shutil.rmtree(tmp, ignore_errors=True)
            z.extractall(tmp, [n for n in z.namelist() if n.startswith('res/')])
            shutil.rmtree(res, ignore_errors=True)
            if os.path.isdir(os.path.join(tmp, 'res')):
                copy_res(os.path.join(tmp, 'res'), res)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, 'w').close()
    return packages, res_dirs


def run_aapt(root, target, packages, res_dirs):
    out = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    extra = sorted(set(packages + OWN_PACKAGES) - {APP_PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(root, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(root, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-I', FRAMEWORK, '-J', out, '-F', os.path.join(target, 'resources.ap_'),
            '--extra-packages', ':'.join(extra)]
    subprocess.run(cmd, check=True)


def camel(name, upper):
    parts = [p for p in re.split(r'[_\W]+', name) if p]
    text = ''.join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


def view_type(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


def generate_binding(layout_path, out_dir):
    layout = os.path.basename(layout_path)[:-4]
    cls = camel(layout, True) + 'Binding'
    root = ET.parse(layout_path).getroot()
    merge = root.tag == 'merge'
    root_type = 'android.view.View' if merge else view_type(root.tag)
    fields = []
    for element in root.iter():
        ident = element.get(ANDROID_NS + 'id')
        if not ident or element is root and not merge:
            continue
        ident = ident.split('/', 1)[1]
        if element.tag == 'include':
            included = element.get('layout').split('/', 1)[1]
            fields.append((camel(ident, False), camel(included, True) + 'Binding', ident, True))
        elif element.tag not in ('merge', 'requestFocus', 'tag'):
            fields.append((camel(ident, False), view_type(element.tag), ident, False))
    root_id = root.get(ANDROID_NS + 'id')
    if root_id and not merge:
        fields.insert(0, (camel(root_id.split('/', 1)[1], False), root_type, None, False))
    lines = ['// Generated by build/prepare.py from res/layout/%s.xml, as Android\'s view binding would.' % layout,
             'package %s.databinding;' % APP_PACKAGE, '',
             'public final class %s implements androidx.viewbinding.ViewBinding {' % cls,
             '    private final %s rootView;' % root_type]
    lines += ['    public final %s %s;' % (t, f) for f, t, _, _ in fields]
    lines += ['', '    private %s(%s) {' % (cls, ', '.join(['%s rootView' % root_type] + ['%s %s' % (t, f) for f, t, _, _ in fields])),
              '        this.rootView = rootView;']
    lines += ['        this.%s = %s;' % (f, f) for f, _, _, _ in fields]
    lines += ['    }', '', '    @Override', '    public %s getRoot() {' % root_type, '        return rootView;', '    }', '']
    if merge:
        lines += ['    public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {' % cls,
                  '        inflater.inflate(%s.R.layout.%s, parent);' % (APP_PACKAGE, layout),
                  '        return bind(parent);', '    }', '']
    else:
        lines += ['    public static %s inflate(android.view.LayoutInflater inflater) {' % cls,
                  '        return inflate(inflater, null, false);', '    }', '',
                  '    public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {' % cls,
                  '        android.view.View root = inflater.inflate(%s.R.layout.%s, parent, false);' % (APP_PACKAGE, layout),
                  '        if (attachToParent) parent.addView(root);',
                  '        return bind(root);', '    }', '']
    lines += ['    public static %s bind(android.view.View rootView) {' % cls]
    args = ['(%s) rootView' % root_type]
    for f, t, ident, include in fields:
        if ident is None:
            args.append('(%s) rootView' % t)
            continue
        lines.append('        android.view.View %sView = rootView.findViewById(%s.R.id.%s);' % (f, APP_PACKAGE, ident))
        lines.append('        if (%sView == null) throw new NullPointerException("Missing required view with ID: %s");' % (f, ident))
        args.append('%s.bind(%sView)' % (t, f) if include else '(%s) %sView' % (t, f))
    lines += ['        return new %s(%s);' % (cls, ', '.join(args)), '    }', '}', '']
    write_if_changed(os.path.join(out_dir, cls + '.java'), '\n'.join(lines))


def copy_sources(root, target, excluded):
    src = os.path.join(root, 'src/main/java')
    out = os.path.join(target, 'generated-sources', 'app')
    wanted = set()
    for base, _, names in os.walk(src):
        for name in names:
            rel = os.path.relpath(os.path.join(base, name), src)
            if 'src/main/java/' + rel in excluded:
                continue
            wanted.add(rel)
            dst = os.path.join(out, rel)
            data = open(os.path.join(src, rel), 'rb').read()
            if not os.path.exists(dst) or open(dst, 'rb').read() != data:
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                with open(dst, 'wb') as f:
                    f.write(data)
    for base, _, names in os.walk(out):
        for name in names:
            if os.path.relpath(os.path.join(base, name), out) not in wanted:
                os.remove(os.path.join(base, name))


def main():
    target, excluded = os.path.abspath(sys.argv[1]), set(sys.argv[2].split())
    root = os.path.dirname(target)
    packages, res_dirs = unpack_aars(target)
    run_aapt(root, target, packages, res_dirs)
    bindings = os.path.join(target, 'generated-sources', 'binding')
    layouts = os.path.join(root, 'src/main/res/layout')
    shutil.rmtree(bindings, ignore_errors=True)
    os.makedirs(bindings)
    for name in sorted(os.listdir(layouts)) if os.path.isdir(layouts) else []:
        if name.endswith('.xml'):
            generate_binding(os.path.join(layouts, name), bindings)
    copy_sources(root, target, excluded)
    write_if_changed(os.path.join(target, 'test-classes', 'com/android/tools/test_config.properties'),
                     'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                     % (os.path.join(target, 'resources.ap_'), os.path.join(root, 'src/main/AndroidManifest.xml'), APP_PACKAGE))


if __name__ == '__main__':
    main()
