// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class bo {
    public Object R() { return null; }
    public com.google.android.libraries.navigation.internal.ahe.f.d q() { return null; }
    public boolean E() { return false; }
    public Object b(boolean p0) { return null; }
}
