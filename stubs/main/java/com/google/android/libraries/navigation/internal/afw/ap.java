// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.afw;

import java.io.OutputStream;

public abstract class ap implements cj {
    public static h a(h extension) {
        return null;
    }

    public static <T extends ap> T a(T defaultInstance, byte[] data, ae extensionRegistry) throws bj {
        return null;
    }

    public static <R> R t() {
        return null;
    }

    public Object a(g method, Object arg) {
        return null;
    }

    public boolean z() {
        return false;
    }

    public b o() {
        return null;
    }

    @Override
    public byte[] m() {
        return null;
    }

    @Override
    public int n() {
        return 0;
    }

    @Override
    public void b(OutputStream output) {
    }

    public enum g {
        a, b, c, d, e, f, g
    }

    public static class b {
        public ap b_4;

        public b a(ap other) {
            return this;
        }

        public ap n() {
            return null;
        }

        public void p() {
        }
    }

    public static class c extends ap {
        public Extensions v_2;

        public <X> void a(X extension) {
        }
    }

    public static class h {
        public Object b;
        public Object d;

        public Object a(Object value) {
            return null;
        }
    }

    /** The extension values of an extendable message (name chosen here; the code only reads the field v_2). */
    public static class Extensions {
        public Object a(Object descriptor) {
            return null;
        }
    }
}
