// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public interface df {
    com.google.android.libraries.navigation.internal.aen.u a();

    void a(br callback);

    void b(br callback);

    void a(de event);

    boolean d();
}
