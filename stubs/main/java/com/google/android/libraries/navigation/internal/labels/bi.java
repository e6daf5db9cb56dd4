// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class bi {
    public int a;
    public bl b;
    public bi(int p0, bl p1) {
    }
    public static <R> R a() { return null; }
}
