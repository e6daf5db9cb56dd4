// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public class bh {
    public int b() { return 0; }
    public bk<?> c() { return null; }
    public boolean d() { return false; }
}
