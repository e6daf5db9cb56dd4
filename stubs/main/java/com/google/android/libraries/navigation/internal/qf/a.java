// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qf;

public class a {
    public a() {
    }

    public a a(Object p0) {
        return this;
    }

    public i a() {
        return null;
    }
}
