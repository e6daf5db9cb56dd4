// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aif;

public class es {
    public <R> R hasNext() { return null; }
    public <R> R next() { return null; }
    public <R> R remove() { return null; }
}
