// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class be {
    public static int a;
    public static int b;
    public static boolean a(Object p0) { return false; }
}
