// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.engine;

public class MapEngine {
    public <R> R camera() { return null; }
    public <R> R features() { return null; }
    public <R> R iconCache() { return null; }
    public <R> R labelFactory() { return null; }
    public <R> R labels() { return null; }
    public <R> R polylines() { return null; }
}
