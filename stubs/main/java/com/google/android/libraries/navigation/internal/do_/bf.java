// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.do_;

public interface bf {
    com.google.android.libraries.navigation.internal.qe.bb a();
    bq a(ac p0);
    com.google.android.libraries.navigation.internal.qe.bb b();
    com.google.android.libraries.navigation.internal.qe.bb c();
}
