// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.callbacks;

public interface RerouteListener {
    void a(com.google.android.libraries.navigation.internal.te.k.d p0);
    void onRerouteNeeded();
}
