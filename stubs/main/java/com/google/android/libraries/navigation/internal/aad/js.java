// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public interface js<E> {
    default int b(Object element, int occurrences) {
        return 0;
    }
}
