// Stand-in for the Navigation SDK's Navigator, with no routing engine: it keeps the destination,
// its routing options and whether guidance runs.
package com.google.android.libraries.navigation;

public class Navigator {
    private Waypoint destination;
    private RoutingOptions routingOptions;
    private boolean guidanceRunning;

    Navigator() {
    }

    public void setDestination(Waypoint destination, RoutingOptions routingOptions) {
        this.destination = destination;
        this.routingOptions = routingOptions;
    }

    /** Guidance runs only towards a destination. */
    public void startGuidance() {
        guidanceRunning = destination != null;
    }

    public void stopGuidance() {
        guidanceRunning = false;
    }

    public boolean isGuidanceRunning() {
        return guidanceRunning;
    }

    public Waypoint getDestination() {
        return destination;
    }

    public RoutingOptions getRoutingOptions() {
        return routingOptions;
    }
}
