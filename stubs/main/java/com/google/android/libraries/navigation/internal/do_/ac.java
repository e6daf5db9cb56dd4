// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.do_;

public class ac {
    public <R> R a(Object p0) { return null; }
}
