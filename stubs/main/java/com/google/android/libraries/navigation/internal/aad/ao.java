// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public interface ao {
    default int a(Object element, int occurrences) {
        return 0;
    }
}
