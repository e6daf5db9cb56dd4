// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class be {
    public Object a;
    public Object b;
    public <R> R d() { return null; }
    public <R> R e() { return null; }
    public <R> R i() { return null; }
}
