// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.phoenix;

public class WrapperFactory {
    public static WrapperFactory instance;
    public static <R> R wrap(Object p0) { return null; }
}
