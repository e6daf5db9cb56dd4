// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tk;

public class ax {
    public int a() { return 0; }
    public java.util.List<bb> c() { return null; }
    public static <R> R e() { return null; }
}
