// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aif;

import java.util.HashSet;

public class fa<E> extends HashSet<E> {
    public fa() {
    }
    public fa(int expectedSize) {
    }
}
