// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qf;

public class c {
    public c() {
    }
    public <R> R b(Object p0) { return null; }
}
