// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aab;

public class j {
    public static j a(char p0) { return null; }
}
