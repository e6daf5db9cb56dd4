// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.pj;

public interface br<T, U> {
    U a(T p0, android.content.Context p1);
}
