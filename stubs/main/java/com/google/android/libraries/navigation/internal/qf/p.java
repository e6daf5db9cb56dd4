// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qf;

public class p {
    public <R> R p(Object p0) { return null; }
}
