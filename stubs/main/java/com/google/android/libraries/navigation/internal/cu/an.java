// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cu;

public class an {
    public <R> R a() { return null; }
    public <R> R d() { return null; }
    public <R> R f() { return null; }
    public <R> R g() { return null; }
}
