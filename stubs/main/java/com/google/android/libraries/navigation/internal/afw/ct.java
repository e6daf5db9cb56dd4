// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afw;

public interface ct<T> {
    T a(byte[] data) throws bj;

    T a(byte[] data, ae extensionRegistry) throws bj;
}
