// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.handlers;

public class LocalRouteHandler {
    public <R> R handle(Object p0) { return null; }
}
