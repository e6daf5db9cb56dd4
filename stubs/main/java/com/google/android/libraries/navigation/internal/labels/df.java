// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public interface df {
    com.google.android.libraries.navigation.internal.aen.u a();
    void a(com.google.android.libraries.navigation.internal.labels.br p0);
    void b(com.google.android.libraries.navigation.internal.labels.br p0);
    boolean d();
}
