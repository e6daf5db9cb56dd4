// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.tl;

public class h {
    public h a(Object p0) { return this; }
    public h b(Object p0) { return this; }
    public h c(Object p0) { return this; }
    public h d(Object p0) { return this; }
    public f a() { return null; }
}
