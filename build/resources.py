#!/usr/bin/env python3
"""Packages src/main/res with aapt so that every resource gets the id that R.java gives it.

A first aapt pass names the resources that res/ defines; values/public.xml is then written from
R.java's values for those names, and a second pass packages the resource apk with it. Robolectric
finds the apk through com/android/tools/test_config.properties on the test classpath.
"""
import os
import re
import shutil
import subprocess
import sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.abspath('src/main/AndroidManifest.xml')
R_JAVA = 'src/main/java/org/ralvoto/browser/R.java'
TARGET = os.path.abspath('target')


def r_values(text):
    """Maps (type, name) to the int value of every constant in an R.java text."""
    values = {}
    kind = None
    for line in text.splitlines():
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind:
            values[(kind, m.group(1))] = int(m.group(2), 0)
    return values


def aapt(*args):
    subprocess.run(['aapt', 'package', '-f', '-M', MANIFEST, '-I', FRAMEWORK] + list(args), check=True)


def main():
    res = os.path.join(TARGET, 'res')
    gen = os.path.join(TARGET, 'aapt-r')
    shutil.rmtree(res, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    shutil.copytree('src/main/res', res)
    os.makedirs(gen)
    aapt('-m', '-J', gen, '-S', res)
    generated = r_values(open(os.path.join(gen, 'org/ralvoto/browser/R.java')).read())
    wanted = r_values(open(R_JAVA).read())
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    missing = []
    for kind, name in sorted(generated):
        if kind == 'styleable':
            continue
        if (kind, name) not in wanted:
            missing.append(kind + '/' + name)
            continue
        if kind == 'id':
            lines.append('    <item type="id" name="%s"/>' % name)
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, wanted[(kind, name)]))
    if missing:
        sys.exit('resources that R.java lacks: ' + ', '.join(missing))
    lines.append('</resources>')
    with open(os.path.join(res, 'values', 'public.xml'), 'w') as out:
        out.write('\n'.join(lines) + '\n')
    apk = os.path.join(TARGET, 'resources.ap_')
    aapt('-S', res, '-F', apk)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=org.ralvoto.browser\n'
                  % (apk, MANIFEST))


if __name__ == '__main__':
    main()
