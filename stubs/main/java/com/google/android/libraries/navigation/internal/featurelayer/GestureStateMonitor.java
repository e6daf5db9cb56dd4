// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.featurelayer;

public class GestureStateMonitor {
    public void addListener(Object p0) {}
    public static interface Listener {
        void onGestureChanged(int p0);
    }
}
