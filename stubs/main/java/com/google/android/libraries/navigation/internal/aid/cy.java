// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aid;

import java.util.HashSet;

public class cy extends HashSet<Integer> implements da {
    public cy(int expectedSize) {
    }
    public cy(java.util.Collection<Integer> values) { }
}
