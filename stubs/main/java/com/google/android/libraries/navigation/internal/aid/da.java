// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aid;

import java.util.Set;

public interface da extends Set<Integer> {
    default void a(int value) {
    }

    default void a(da values) {
    }
}
