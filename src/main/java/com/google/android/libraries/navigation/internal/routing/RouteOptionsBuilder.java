/*
 * Collects the options for one route in fields and passes them all to a new RouteOptions when
 * build() is called. Callers assign most fields directly. Only filter and extras are private:
 * filter is set through the chainable setFilter, and extras is created once per builder in the
 * constructor.
 */
package com.google.android.libraries.navigation.internal.routing;

import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.common.FlagDefinitions;
import com.google.android.libraries.navigation.internal.common.RouteFilter;
import com.google.android.libraries.navigation.internal.geo.Viewport;
import com.google.android.libraries.navigation.internal.location.LocationReference;
import com.google.android.libraries.navigation.internal.model.RouteExtras;
import com.google.android.libraries.navigation.internal.model.RouteGeometry;
import com.google.android.libraries.navigation.internal.model.Waypoint;
import com.google.android.libraries.navigation.internal.request.RouteRequest;

public final class RouteOptionsBuilder {
    public Waypoint origin;
    public Viewport location;
    public RouteRequest.Builder requestBuilder;
    public String label;
    public String title;
    public String subtitle;
    public String description;
    public FlagDefinitions schedule;
    public boolean enabled = false;
    private RouteFilter filter;
    public RouteGeometry geometry;
    private RouteExtras extras;
    public LocationReference reference;

    public RouteOptionsBuilder() {
        this.extras = new RouteExtras();
    }

    /**
     * Synchronized, unlike build() and the direct field writes; it returns this so calls can be
     * chained.
     */
    public final synchronized RouteOptionsBuilder setFilter(RouteFilter filter) {
        this.filter = filter;
        return this;
    }

    /**
     * origin and reference go through av.a, and the two arguments after geometry are always null.
     * Every RouteOptions built from one builder receives the same extras instance that the
     * constructor created.
     */
    public final RouteOptions build() {
        return new RouteOptions(av.a(this.origin), av.a(this.reference), this.requestBuilder, this.label, this.title, this.subtitle, this.description, this.schedule, this.location, this.enabled, this.filter, this.geometry, null, null, this.extras);
    }
}
