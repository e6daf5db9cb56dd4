// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aie;

public class du<T> extends dp<T> {
    public du() {
    }
}
