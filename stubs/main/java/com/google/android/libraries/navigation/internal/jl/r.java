// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jl;

public class r extends Exception {
    public r(p p0) { }
}
