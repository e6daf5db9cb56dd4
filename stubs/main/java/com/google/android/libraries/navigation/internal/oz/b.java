// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.oz;

public class b {
    public long b() { return 0; }
    public long c() { return 0; }
    public long f() { return 0; }
}
