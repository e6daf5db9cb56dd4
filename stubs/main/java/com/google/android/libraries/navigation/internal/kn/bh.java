// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.kn;

public enum bh {
    BACKGROUND_THREADPOOL, DANGEROUS_PUBLISHER_THREAD, LOCATION_DISPATCHER, UI_THREAD;
    public void a(boolean p0) { }
}
