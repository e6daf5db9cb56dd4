// Stand-in for the Navigation SDK's RoutingOptions: the travel mode and routing strategy of a route.
package com.google.android.libraries.navigation;

public class RoutingOptions {
    private int travelMode;
    private int routingStrategy;

    public RoutingOptions travelMode(int travelMode) {
        this.travelMode = travelMode;
        return this;
    }

    public RoutingOptions routingStrategy(int routingStrategy) {
        this.routingStrategy = routingStrategy;
        return this;
    }

    public int getTravelMode() {
        return travelMode;
    }

    public int getRoutingStrategy() {
        return routingStrategy;
    }
}
