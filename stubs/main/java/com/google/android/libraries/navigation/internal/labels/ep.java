// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class ep {
    public <R> R L() { return null; }
    public <R> R X() { return null; }
    public <R> R aa() { return null; }
    public <R> R ah() { return null; }
    public <R> R b(Object p0) { return null; }
    public <R> R c() { return null; }
    public <R> R e() { return null; }
    public <R> R g() { return null; }
    public <R> R i() { return null; }
    public <R> R l() { return null; }
    public <R> R t() { return null; }
    public <R> R u() { return null; }
}
