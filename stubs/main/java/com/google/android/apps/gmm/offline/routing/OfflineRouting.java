// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.offline.routing;

public class OfflineRouting {
    public <R> R getRoutingData() { return null; }
}
