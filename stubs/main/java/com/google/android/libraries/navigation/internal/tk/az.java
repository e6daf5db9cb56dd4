// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tk;

public class az {
    public static az a;
    public static ay c() { return null; }
}
