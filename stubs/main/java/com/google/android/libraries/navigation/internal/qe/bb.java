// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public class bb {
    public <R> R a() { return null; }
    public <R> R b() { return null; }
    public <R> R c() { return null; }
    public com.google.android.libraries.navigation.internal.ael.bk.a d() { return null; }
}
