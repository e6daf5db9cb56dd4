// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.sy;

public interface d {
    void a(com.google.android.libraries.navigation.internal.ado.f p0);
}
