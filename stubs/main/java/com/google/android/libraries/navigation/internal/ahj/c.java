// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahj;

public final class c {
    public static <T> com.google.android.libraries.navigation.internal.ahg.a<T> a(
            com.google.android.libraries.navigation.internal.aig.a<T> provider) {
        return null;
    }
}
