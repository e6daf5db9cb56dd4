// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahj;

public final class g {
    public static <T> T b(T reference) {
        return reference;
    }
}
