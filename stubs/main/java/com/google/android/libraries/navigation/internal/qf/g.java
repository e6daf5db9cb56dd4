// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qf;

public class g {
    public g() {
    }

    public g a(Object p0) {
        return this;
    }

    public g b(Object p0) {
        return this;
    }

    public g c(Object p0) {
        return this;
    }

    public g d(Object p0) {
        return this;
    }

    public g e(Object p0) {
        return this;
    }

    public s a() {
        return null;
    }
}
