// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

public class f {
    public f() {
    }
    public f a(com.google.android.libraries.navigation.internal.qe.bb icon) { return this; }
    public f a(com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2 position) { return this; }
    public bb a() { return null; }
}
