// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mm;

public interface b {
    void a(com.google.android.libraries.navigation.internal.metrics.ar p0);
}
