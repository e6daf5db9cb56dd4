// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aab;

public class bl {
    public static bl a(j p0) { return null; }
    public Iterable<String> a(CharSequence p0) { return null; }
}
