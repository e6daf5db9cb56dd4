// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pj;

public interface db<T, U> {
    U a(T p0);
    boolean a();
}
