// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tp;

public class a {
    public com.google.android.libraries.navigation.internal.cu.ap a;
    public com.google.android.libraries.navigation.internal.cu.bb b;
    public Object c;
    public int d;
    public long c() { return 0L; }
}
