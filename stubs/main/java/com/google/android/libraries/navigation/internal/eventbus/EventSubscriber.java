// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.eventbus;

public class EventSubscriber<T> {
    protected final T sensor;
    public EventSubscriber(Object p0, T p1, Object p2) { this.sensor = p1; }
    protected void handle(com.google.android.libraries.navigation.internal.events.Event p0) { }
}
