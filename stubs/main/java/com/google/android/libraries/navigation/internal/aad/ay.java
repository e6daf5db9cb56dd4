// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class ay<T, U> {
    public U get(Object p0) { return null; }
}
