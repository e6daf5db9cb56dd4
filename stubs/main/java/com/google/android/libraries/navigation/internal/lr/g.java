// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.lr;

public interface g<T> {
    Object a();
    g a(com.google.android.libraries.navigation.internal.ps.ad p0);
    g a(com.google.android.libraries.navigation.internal.pj.db p0);
    g b(com.google.android.libraries.navigation.internal.pj.db p0);
    g c(com.google.android.libraries.navigation.internal.pj.db p0);
    g d(com.google.android.libraries.navigation.internal.pj.db p0);
}
