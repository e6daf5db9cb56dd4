// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.route;

public class Step {
    public int index;
    public Object location;
    public Object segmentKey;
    public <R> R info() { return null; }
}
