// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qe;

public interface au extends ar {
    void a();
    void a(boolean p0);
    void b(boolean p0);
    void a(float p0);
    void a(com.google.android.libraries.navigation.internal.qe.ac p0);
}
