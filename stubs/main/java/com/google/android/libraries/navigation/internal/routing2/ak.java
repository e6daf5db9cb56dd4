// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routing2;

public class ak extends com.google.android.libraries.navigation.internal.uf.c {
    public ak(Object p0, Object p1) { }
}
