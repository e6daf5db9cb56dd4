// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.re;

public class f {
    public static boolean a(Object p0) { return false; }
}
