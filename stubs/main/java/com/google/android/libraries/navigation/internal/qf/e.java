// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qf;

public class e {
    public e() {
    }
    public <R> R j(Object p0) { return null; }
}
