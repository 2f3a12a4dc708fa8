#!/usr/bin/env python3
"""Android steps of the Maven build (called by maven-antrun in generate-sources).

1. Unpacks every AAR that dependency:copy-dependencies put in target/aars (named groupId.artifactId.aar): its classes.jar and libs/*.jar go into
   target/classes (META-INF kept, kotlinc reads *.kotlin_module there), its res/ is copied for aapt with the two
   rewrites aapt v1 needs.
2. Builds a one-attribute "android" package declaring android:lStar (API 31), which framework-res.apk (API 29) lacks.
3. Runs aapt: R classes for the app, the R packages the code imports and every AAR package, and the resource apk.
4. Writes Robolectric's com/android/tools/test_config.properties and kotlinc's argfile of Java source roots.

Usage: android_build.py <comma-separated include list>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aars-unpacked")
CLASSES = os.path.join(TARGET, "classes")
R_DIR = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
RES = os.path.join(BASE, "src", "main", "res")
ASSETS = os.path.join(BASE, "src", "main", "assets")

# R classes that the code imports besides the app's own (shared/analysis/r_refs.tsv)
CODE_R_PACKAGES = [
    "com.tencent.qcloud.tuikit.tuichat", "com.tencent.qcloud.tuikit.tuigroup", "com.tencent.qcloud.tuikit.tuicontact",
    "com.tencent.qcloud.tuikit.tuiconversation", "com.tencent.qcloud.tuikit.tuisearch", "com.tencent.qcloud.tuicore",
    "com.vallaren.blecarkey", "me.nereo.multi_image_selector", "com.vallaren.cloud.widget", "com.view",
    "com.vallaren.lib.widget", "com.vallaren.lib.tuikit", "com.vallaren.res", "com.vallaren.toast",
    "com.chad.library",
]


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return p.stdout


def unzip_jar(data_or_path, dest):
    with zipfile.ZipFile(data_or_path) as z:
        for info in z.infolist():
            if info.is_dir() or not (info.filename.endswith(".class") or info.filename.startswith("META-INF/")):
                continue
            out = os.path.join(dest, info.filename)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(info) as src, open(out, "wb") as dst:
                shutil.copyfileobj(src, dst)


def fix_values_xml(text):
    # aapt v1 does not know <id name="x"/> as a values element
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*"\s*)/>', r"\1/>", text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*>\s*</id>', r"\1/>", text)

    # a dimen given as a fraction
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    # inside a declare-styleable, an android: attr may not give a format
    def strip(m):
        return re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", strip, text, flags=re.S)

    return text


def fix_res(res):
    """Rewrites an AAR's res/ for aapt v1 in place; <macro> values go where they are used."""
    # what needs API 31 and up names framework resources that the API-29 framework-res.apk lacks
    for d in os.listdir(res):
        if re.search(r"-v(3[1-9]|[4-9][0-9])\b", d):
            shutil.rmtree(os.path.join(res, d))
    files = [os.path.join(root, f) for root, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    texts = {}
    for f in files:
        with open(f, encoding="utf-8") as fh:
            texts[f] = fh.read()
    macros = {}
    for f, text in texts.items():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for f, text in texts.items():
        fixed = text
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            fixed = fix_values_xml(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", fixed))
        else:
            # aapt v1 takes no reference to an id that the same file declares further down
            fixed = fixed.replace('"@id/', '"@+id/')
        for _ in range(5):
            fixed = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)).strip(), fixed)
        if fixed != text:
            with open(f, "w", encoding="utf-8") as fh:
                fh.write(fixed)


def unpack_aars():
    packages, res_dirs = [], []
    os.makedirs(CLASSES, exist_ok=True)
    for name in sorted(os.listdir(AARS)) if os.path.isdir(AARS) else []:
        if not name.endswith(".aar"):
            continue
        aar = os.path.join(AARS, name)
        dest = os.path.join(UNPACKED, name[:-4])
        stamp = os.path.join(dest, ".done")
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar)
                and os.path.exists(os.path.join(CLASSES, ".aars-" + name))):
            shutil.rmtree(dest, ignore_errors=True)
            os.makedirs(dest)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    unzip_jar(jar, CLASSES)
            if os.path.isdir(os.path.join(dest, "res")):
                fix_res(os.path.join(dest, "res"))
            open(stamp, "w").close()
            open(os.path.join(CLASSES, ".aars-" + name), "w").close()
        manifest = os.path.join(dest, "AndroidManifest.xml")
        rtxt = os.path.join(dest, "R.txt")
        if os.path.exists(manifest):
            with open(manifest, encoding="utf-8", errors="replace") as fh:
                m = re.search(r'package="([^"]+)"', fh.read())
            if m and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
                packages.append(m.group(1))
        res = os.path.join(dest, "res")
        # the old support library declares the same attributes as androidx in other formats: its R classes are
        # made from the androidx resources of the same names
        if os.path.isdir(res) and os.listdir(res) and not name.startswith("com.android.support."):
            res_dirs.append(res)
    return packages, res_dirs


def lstar_shim():
    shim = os.path.join(TARGET, "lstar-shim")
    apk = os.path.join(shim, "lstar.apk")
    if os.path.exists(apk):
        return apk
    os.makedirs(os.path.join(shim, "res", "values"), exist_ok=True)
    with open(os.path.join(shim, "AndroidManifest.xml"), "w") as fh:
        fh.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(shim, "res", "values", "attrs.xml"), "w") as fh:
        fh.write('<resources>\n  <attr name="lStar" format="float"/>\n'
                 '  <public type="attr" name="lStar" id="0x0101063a"/>\n</resources>\n')
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(shim, "AndroidManifest.xml"),
         "-S", os.path.join(shim, "res"), "-I", FRAMEWORK, "-F", apk])
    return apk


def aapt(packages, res_dirs):
    extra = [p for p in dict.fromkeys(packages + CODE_R_PACKAGES) if p != "com.vallaren.cloud"]
    shutil.rmtree(R_DIR, ignore_errors=True)
    os.makedirs(R_DIR)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST]
    if os.path.isdir(RES):
        cmd += ["-S", RES]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    cmd += ["-I", FRAMEWORK, "-I", lstar_shim(), "-J", R_DIR, "--extra-packages", ":".join(extra), "-F", APK]
    run(cmd)


def test_config():
    out = os.path.join(TARGET, "generated-test-resources", "android", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\nandroid_resource_apk=%s\n" % (MANIFEST, APK))


def kotlin_java_roots(sources):
    # kotlinc finds a Java class in a folder root only by the folder's own package path: name each file instead
    roots = [R_DIR]
    for s in sources:
        path = os.path.join(BASE, s)
        if s.endswith(".java"):
            roots.append(path)
        elif os.path.isdir(path):
            roots += sorted(os.path.join(r, f) for r, _, fs in os.walk(path) for f in fs if f.endswith(".java"))
    with open(os.path.join(TARGET, "kotlin-java-roots.txt"), "w") as fh:
        fh.write("-Xjava-source-roots=" + ",".join(roots) + "\n")


def main():
    arg = sys.argv[1] if len(sys.argv) > 1 else ""
    if arg.startswith("@"):  # the include list, from a file: too long for one argument
        with open(arg[1:]) as fh:
            arg = fh.read()
    sources = [s.strip() for s in arg.split(",") if s.strip()]
    packages, res_dirs = unpack_aars()
    aapt(packages, res_dirs)
    test_config()
    kotlin_java_roots(sources)


if __name__ == "__main__":
    main()
