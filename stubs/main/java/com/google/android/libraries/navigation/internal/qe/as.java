// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public interface as {
    void a(com.google.android.libraries.navigation.internal.qe.ar p0);
    com.google.android.libraries.navigation.internal.qe.au a(com.google.android.libraries.navigation.internal.qe.bq p0, boolean p1, java.util.concurrent.Executor p2);
}
