// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.jb;

public class y<T> {
    public w<T> a(Object p0) { return null; }
}
