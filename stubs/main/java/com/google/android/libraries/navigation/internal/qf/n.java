// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qf;

public class n {
    public n() {
    }

    public n a(Object p0) {
        return this;
    }

    public n b(Object p0) {
        return this;
    }

    public n c(Object p0) {
        return this;
    }

    public n d(Object p0) {
        return this;
    }

    public n e(Object p0) {
        return this;
    }

    public n f(Object p0) {
        return this;
    }

    public n g(Object p0) {
        return this;
    }

    public n h(Object p0) {
        return this;
    }

    public n i(Object p0) {
        return this;
    }

    public n j(Object p0) {
        return this;
    }

    public n k(Object p0) {
        return this;
    }

    public n l(Object p0) {
        return this;
    }

    public n m(Object p0) {
        return this;
    }

    public n n(Object p0) {
        return this;
    }

    public n o(Object p0) {
        return this;
    }

    public n p(Object p0) {
        return this;
    }

    public n q(Object p0) {
        return this;
    }

    public n r(Object p0) {
        return this;
    }

    public n s(Object p0) {
        return this;
    }

    public n t(Object p0) {
        return this;
    }

    public n u(Object p0) {
        return this;
    }

    public n v(Object p0) {
        return this;
    }

    public n w(Object p0) {
        return this;
    }

    public n x(Object p0) {
        return this;
    }

    public k a() {
        return null;
    }
}
