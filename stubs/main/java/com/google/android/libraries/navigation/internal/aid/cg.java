// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aid;

public class cg extends java.util.HashSet<Integer> implements da {
    public cg(int expectedSize) {
    }
}
