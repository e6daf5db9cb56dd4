// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.kl;

public class p {
    public static float c(Object p0) { return 0f; }
    public static float d(Object p0) { return 0f; }
}
