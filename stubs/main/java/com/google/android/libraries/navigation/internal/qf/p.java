// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qf;

public class p {
    public p() {
    }

    public p a(Object p0) {
        return this;
    }

    public p b(Object p0) {
        return this;
    }

    public p c(Object p0) {
        return this;
    }

    public p d(Object p0) {
        return this;
    }

    public p e(Object p0) {
        return this;
    }

    public p f(Object p0) {
        return this;
    }

    public p g(Object p0) {
        return this;
    }

    public p h(Object p0) {
        return this;
    }

    public p i(Object p0) {
        return this;
    }

    public p j(Object p0) {
        return this;
    }

    public p k(Object p0) {
        return this;
    }

    public p l(Object p0) {
        return this;
    }

    public p m(Object p0) {
        return this;
    }

    public p n(Object p0) {
        return this;
    }

    public p o(Object p0) {
        return this;
    }

    public p p(Object p0) {
        return this;
    }

    public p q(Object p0) {
        return this;
    }

    public p r(Object p0) {
        return this;
    }

    public p s(Object p0) {
        return this;
    }

    public m a() {
        return null;
    }
}
