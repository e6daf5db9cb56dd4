// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cuemodel;

public class LaneCue {
    public static <R> R builder() { return null; }
}
