// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.routing;

public class RouteEventReporter {
    public RouteEventReporter(Object p0) { }
    public Object getCurrentRoute() { return null; }
    public com.google.android.libraries.navigation.internal.events.EventInfo.Builder newEventInfoBuilder() { return null; }
    void populateLog(com.google.android.libraries.navigation.internal.logging.RouteLog.Builder p0) { }
    void populateRequest(com.google.android.libraries.navigation.internal.directions.FetchRequest.Builder p0) { }
}
