// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public class bb {
    public <R> R a() { return null; }
    public com.google.android.libraries.navigation.internal.ael.bg.a b() { return null; }
    public com.google.android.libraries.navigation.internal.ael.bh.a c() { return null; }
    public com.google.android.libraries.navigation.internal.ael.bk.a d() { return null; }
}
