// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.model;

public class RouteData {
    public com.google.android.libraries.navigation.internal.common.FlagDefinitions flag;
    public java.lang.String label;
    public String name;
    public static <R> R forKey(Object p0) { return null; }
    public <R> R getDimensions() { return null; }
}
