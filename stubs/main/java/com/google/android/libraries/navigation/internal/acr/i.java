// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.acr;

public class i extends com.google.android.libraries.navigation.internal.afw.ap.b {
    public static Object a_6;
    public Object c;
    public boolean e_2;
    public i(Object p0) {
    }
    public void a(Object p0) {}
}
