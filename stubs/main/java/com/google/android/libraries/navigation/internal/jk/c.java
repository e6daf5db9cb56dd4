// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jk;

public class c {
    public com.google.android.libraries.navigation.internal.aad.dy<Integer> a() { return null; }
}
