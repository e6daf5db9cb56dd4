// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.labels;

public class GlLabel {
    public void clearFlag(Object p0) {}
    public <R> R getId() { return null; }
    public void setFlag(Object p0) {}
}
