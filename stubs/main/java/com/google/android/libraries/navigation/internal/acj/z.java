// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.acj;

public class z {
    public static java.util.concurrent.Executor b() { return null; }
}
