// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abb;

public class g {
    public static g a;
    public int a() { return 0; }
    public int a(int p0) { return 0; }
    public boolean c() { return false; }
}
