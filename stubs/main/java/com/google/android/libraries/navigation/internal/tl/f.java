// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tl;

public class f {
    public java.util.List<d> a() { return null; }
    public Object b() { return null; }
    public Object c() { return null; }
    public Object d() { return null; }
    public Object e() { return null; }
    public static h f() { return null; }
}
