// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routerender;

public class ac {
    public ac(Object p0) {
    }
}
