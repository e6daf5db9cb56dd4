#!/usr/bin/env python3
"""The Android part of the Maven build, run by exec-maven-plugin in generate-sources.

1. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar (and libs/*.jar)
   into target/classes, so that kotlinc, javac and the tests see them; its res/ into target/aar-res/NAME.
2. Copies src/main/res to target/app-res, keeping in res/values/public.xml only the entries whose resource
   res defines (aapt refuses a public symbol that is not defined).
3. Links all of it with aapt2 against the API-29 framework-res.apk into target/resources.ap_, and generates R
   for the library packages only (the first commit's R.java stays the app's R).
4. Writes com/android/tools/test_config.properties, which tells Robolectric where the APK is.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
CLASSES = os.path.join(TARGET, "classes")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.telbenex.batteryonline"
# Packages of outside code whose R the code reads (aapt generates each from the app's resources).
EXTRA_PACKAGES = ["org.devio.hi.ui", "com.rmondjone.locktableview", "org.devio.as.proj.biz_login",
                  "com.google.android.apps.gmm.ui.components.terra.chip.resources"]


def unpack_aars():
    res_dirs, packages = [], []
    aars = os.path.join(TARGET, "aars")
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        out = os.path.join(TARGET, "aar-res", name[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(aar.open(entry)) as jar:
                        for member in jar.namelist():
                            if not member.startswith("META-INF/") and not member.endswith("/"):
                                jar.extract(member, CLASSES)
                elif entry.startswith("res/") and not entry.endswith("/"):
                    aar.extract(entry, out)
            manifest = aar.read("AndroidManifest.xml").decode("utf-8")
        res = os.path.join(out, "res")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        # the support library's res repeats androidx.core's; only its classes are wanted
        if os.path.isdir(res) and any(os.scandir(res)) and not package.startswith("android.support"):
            res_dirs.append(res)
            packages.append(package)
    return res_dirs, packages


def defined_resources(res):
    """(type, name) of every resource that res defines."""
    found = set()
    for folder in os.listdir(res):
        kind = folder.split("-")[0]
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if kind != "values":
                found.add((kind, f.split(".")[0]))
                continue
            if f == "public.xml":
                continue
            for el in ET.parse(path).getroot():
                name = el.get("name")
                if el.tag == "item":
                    found.add((el.get("type"), name))
                elif el.tag == "declare-styleable":
                    found.add(("styleable", name))
                    found.update(("attr", a.get("name")) for a in el if a.get("format") or len(a))
                elif el.tag in ("string-array", "integer-array"):
                    found.add(("array", name))
                elif el.tag == "plurals":
                    found.add(("plurals", name))
                else:
                    found.add((el.tag, name))
    return found


def app_res():
    src = os.path.join(BASE, "src", "main", "res")
    out = os.path.join(TARGET, "app-res")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(src, out)
    public = os.path.join(out, "values", "public.xml")
    if os.path.exists(public):
        defined = defined_resources(out)
        text = open(public, encoding="utf-8").read()
        kept = re.sub(r'\s*<public type="(\w+)" name="([\w.]+)" id="\w+"\s*/>',
                      lambda m: m.group(0) if (m.group(1), m.group(2)) in defined else "", text)
        open(public, "w", encoding="utf-8").write(kept)
    return out


def main():
    os.makedirs(CLASSES, exist_ok=True)
    res_dirs, packages = unpack_aars()
    gen = os.path.join(TARGET, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    flat = os.path.join(TARGET, "aapt2")
    shutil.rmtree(flat, ignore_errors=True)
    os.makedirs(flat)
    compiled = []
    for i, r in enumerate(res_dirs + [app_res()]):
        out = os.path.join(flat, "%02d.zip" % i)
        subprocess.run(["aapt2", "compile", "--dir", r, "-o", out], check=True)
        compiled.append(out)
    # the libraries first, each overlaid by the next, the app's own resources last
    cmd = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors",
           "--manifest", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "--java", gen, "-o", apk,
           "--extra-packages", ":".join(p for p in dict.fromkeys(packages + EXTRA_PACKAGES) if p != APP_PACKAGE),
           compiled[0]]
    for c in compiled[1:]:
        cmd += ["-R", c]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    os.remove(os.path.join(gen, *APP_PACKAGE.split("."), "R.java"))
    tools = os.path.join(CLASSES, "com", "android", "tools")
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % os.path.join(BASE, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % (assets if os.path.isdir(assets) else ""))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    sys.exit(main())
