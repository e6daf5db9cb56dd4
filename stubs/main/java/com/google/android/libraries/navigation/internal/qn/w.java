// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qn;

public class w {
    public <R> R b() { return null; }
    public <R> R t() { return null; }
}
