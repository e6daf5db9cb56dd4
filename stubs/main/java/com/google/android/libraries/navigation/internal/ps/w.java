// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ps;

public class w extends r {
    public <R> R c(Object p0) { return null; }
}
