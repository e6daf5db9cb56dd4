// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.th;

public interface h {
    com.google.android.libraries.navigation.internal.th.i a(com.google.android.libraries.navigation.internal.tp.a p0, int p1);
}
