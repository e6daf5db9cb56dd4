// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public interface ap {
    Object c = null;
    com.google.android.libraries.navigation.internal.qe.aq a();
    boolean a(com.google.android.libraries.navigation.internal.labels.ep p0);
    com.google.android.libraries.navigation.internal.qe.aq a(com.google.android.libraries.navigation.internal.labels.ep p0, float p1);
    com.google.android.libraries.navigation.internal.ael.cs b();
    default <R> R c() { return null; }
}
