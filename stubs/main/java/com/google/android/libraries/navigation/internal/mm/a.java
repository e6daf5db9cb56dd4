// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mm;

public interface a {
    com.google.android.libraries.navigation.internal.mm.b a();
    void a(com.google.android.libraries.navigation.internal.metrics.ar p0);
    void a(com.google.android.libraries.navigation.internal.mo.t.d p0, com.google.android.libraries.navigation.internal.mm.f p1);
    void a(com.google.android.libraries.navigation.internal.mo.t.f p0, int p1, int p2);
    void b(com.google.android.libraries.navigation.internal.mo.t.k p0);
}
