// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aie;

public class ew extends an {
    public ew(Object p0) {
    }
}
