#!/usr/bin/env python3
"""Build step run by Maven in generate-sources: puts the AAR libraries on the class path and makes R.

Maven lists the AAR files (dependency:build-classpath, includeTypes=aar) in target/aar-main.txt and
target/aar-test.txt. Each main AAR's classes go into target/classes, each test-only AAR's into
target/test-classes, and its res/ into target/aar/<name>/res (rewritten where aapt v1 rejects newer forms).
Debian's aapt then links src/main/res with them against framework-res.apk, writing R.java for the app and
each library package into target/generated-sources/r and the resource apk that Robolectric reads.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.qs.userapp"


def read_list(path):
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def extract_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar_file, zipfile.ZipFile(jar_file) as jar:
                    for entry in jar.namelist():
                        if entry.endswith(".class"):
                            jar.extract(entry, dest)


def rewrite_res(res_dir):
    for folder in list(os.listdir(res_dir)):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) >= 31:
            shutil.rmtree(os.path.join(res_dir, folder))
    for root, _, files in os.walk(res_dir):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            new = text
            if os.path.basename(root).startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
                new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                             r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            else:
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def package_of(aar):
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
    return re.search(r'package="([^"]+)"', manifest).group(1)


def main(basedir, target):
    main_aars = read_list(os.path.join(target, "aar-main.txt"))
    test_aars = [a for a in read_list(os.path.join(target, "aar-test.txt")) if a not in main_aars]
    res_dirs, packages = [], []
    for aar in main_aars:
        extract_classes(aar, os.path.join(target, "classes"))
        name = os.path.basename(aar)[:-4]
        out = os.path.join(target, "aar", name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            members = [n for n in z.namelist() if n.startswith("res/")]
            if members:
                z.extractall(out, members)
                rewrite_res(os.path.join(out, "res"))
                res_dirs.append(os.path.join(out, "res"))
        pkg = package_of(aar)
        if pkg not in packages and pkg != APP_PACKAGE:
            packages.append(pkg)
    for aar in test_aars:
        extract_classes(aar, os.path.join(target, "test-classes"))
    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(basedir, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-S", os.path.join(basedir, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(basedir, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--extra-packages", ":".join(packages), "-F", os.path.join(target, "app-resources.apk")]
    subprocess.run(cmd, check=True)


if __name__ == "__main__":
    base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
    main(base, os.path.abspath(sys.argv[2] if len(sys.argv) > 2 else os.path.join(base, "target")))
