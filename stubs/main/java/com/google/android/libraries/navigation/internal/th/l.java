// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.th;

public interface l {
    com.google.android.libraries.navigation.internal.th.j a(com.google.android.libraries.navigation.internal.tp.a p0, com.google.android.libraries.navigation.internal.th.a p1);
}
