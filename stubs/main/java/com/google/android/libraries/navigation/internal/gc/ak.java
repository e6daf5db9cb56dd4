// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.gc;

public class ak {
    public com.google.android.libraries.navigation.internal.gd.b a(Object p0) { return null; }
}
