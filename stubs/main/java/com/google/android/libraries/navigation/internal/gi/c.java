// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.gi;

public class c {
    public Preference a() { return null; }
    // what a() hands out: a Boolean setting listeners register with
    public static class Preference {
        public void a(com.google.android.libraries.navigation.internal.wm.k<Boolean> listener, java.util.concurrent.Executor executor) { }
        public void a(com.google.android.libraries.navigation.internal.wm.k<Boolean> listener) { }
    }
}
