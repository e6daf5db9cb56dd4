// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.do_;

public class an {
    public int a;
    public boolean c;
    public int a() { return 0; }
    public int b() { return 0; }
    public boolean c() { return false; }
}
