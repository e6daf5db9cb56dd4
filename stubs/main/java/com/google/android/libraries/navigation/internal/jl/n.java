// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jl;

public class n {
    public Object b;
    public void a(Object p0) {}
    public void c(Object p0) {}
    public void a() {}
}
