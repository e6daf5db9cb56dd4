// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ry;

public class ah {
    public ah(Object p0, Object p1) {
    }
}
