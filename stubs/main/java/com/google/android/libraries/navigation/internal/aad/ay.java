// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class ay<T, U> {
    public <R> R get(Object p0) { return null; }
}
