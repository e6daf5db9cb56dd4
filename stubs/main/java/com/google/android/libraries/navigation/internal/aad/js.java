// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class js<T> {
    public int b(Object p0, Object p1) { return 0; }
}
