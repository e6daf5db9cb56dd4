// Stand-in for a Navigation SDK internal type (not served by any registry): attaches an error thrown
// while closing to the original error.
package com.google.android.libraries.navigation.internal.iv;

public class f {
    public static void a(Throwable p0, Throwable p1) { p0.addSuppressed(p1); }
}
