// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.fw;

public class b {
    public static String a(Object p0, Object p1) { return null; }
}
