// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class at {
    public static at a;
    public int a() { return 0; }
    public <R> R a(Object p0) { return null; }
    public java.util.List<ap> b() { return null; }
    public <R> R d() { return null; }
    public boolean e() { return false; }
}
