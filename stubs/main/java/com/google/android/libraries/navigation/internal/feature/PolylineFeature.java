// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.feature;

public class PolylineFeature {
    public void setClickListener(Object p0) {}
    public void setNonInteractive() {}
}
