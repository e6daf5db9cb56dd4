// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.acj;

public class aa {
    public static aa a;
    public <R> R a() { return null; }
}
