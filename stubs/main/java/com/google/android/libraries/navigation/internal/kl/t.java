// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.kl;

public class t {
    public static <T> void a(Object p0, java.util.function.Consumer<T> p1) { }
}
