// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.do_;

public class au {
    public an a() { return null; }
    public boolean a(au p0) { return false; }
    public static au a(ap p0, com.google.android.libraries.navigation.internal.aff.w p1, com.google.android.libraries.navigation.internal.aad.dy<com.google.android.libraries.navigation.internal.aew.cb.c.b> p2) { return null; }
    public java.util.List<com.google.android.libraries.navigation.internal.aew.cb.c.b> b() { return null; }
    public static au b(ap p0, com.google.android.libraries.navigation.internal.aff.w p1, com.google.android.libraries.navigation.internal.aad.dy<com.google.android.libraries.navigation.internal.aew.cb.c.b> p2) { return null; }
    public com.google.android.libraries.navigation.internal.aff.w c() { return null; }
    public boolean d() { return false; }
}
