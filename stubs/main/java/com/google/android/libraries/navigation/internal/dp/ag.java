// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

public abstract class ag {
    public ag(Object p0) {
    }
    protected ag() {
    }
}
