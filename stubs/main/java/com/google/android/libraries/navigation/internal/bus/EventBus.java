// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.bus;

public class EventBus {
    public void register(Object p0, Object p1) {}
    public void unregister(Object p0) {}
}
