// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.iw;

public class g {
    public static final g a = new g();
    public String a(android.content.Context p0, String p1) { return null; }
    public Object or;
    public static String a(android.content.pm.PackageManager p0, String p1) { return null; }
}
