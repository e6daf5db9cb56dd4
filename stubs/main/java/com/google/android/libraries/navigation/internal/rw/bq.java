// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.rw;

public class bq {
    public static bq a;
    public long b;
    public bl a() { return null; }
    public bl a(int zoom) { return null; }
    public long b(int subStyle) { return 0L; }
}
