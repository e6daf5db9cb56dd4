// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public class StateListener extends com.google.android.libraries.navigation.internal.te.d {
    public StateListener(Object p0) { }
}
