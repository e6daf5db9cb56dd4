// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.wl;

public class b<T> {
    public b() {
    }
    public void a(Object p0) {}
}
