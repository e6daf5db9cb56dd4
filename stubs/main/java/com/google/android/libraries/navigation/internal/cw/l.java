// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cw;

public class l {
    public <R> R a() { return null; }
    public <R> R b() { return null; }
}
