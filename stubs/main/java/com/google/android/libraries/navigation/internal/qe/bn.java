// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public interface bn {
    void a(com.google.android.libraries.navigation.internal.aen.ak.a p0, int p1);
}
