// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ry;

public interface l {
    boolean a(com.google.android.libraries.navigation.internal.qe.n p0, com.google.android.libraries.navigation.internal.ry.n p1, com.google.android.libraries.navigation.internal.ry.o p2);
}
