// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class be {
    public com.google.android.libraries.navigation.internal.aew.by a;
    public Object b;
    public com.google.android.libraries.navigation.internal.aew.ca d() { return null; }
    public com.google.android.libraries.navigation.internal.aew.cl e() { return null; }
    public boolean i() { return false; }
}
