// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afw;

public class ae {
    public static ae a() {
        return null;
    }
}
