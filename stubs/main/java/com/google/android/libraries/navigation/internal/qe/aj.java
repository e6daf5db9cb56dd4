// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public interface aj {
    void a(com.google.android.libraries.navigation.internal.qn.w p0, com.google.android.libraries.navigation.internal.qe.ah p1);
}
