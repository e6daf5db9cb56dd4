// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aid;

public class dd {
    public static da a;

    public static da a(da set) {
        return null;
    }
}
