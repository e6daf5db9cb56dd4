// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.stepviewmodels;

public class DestinationGroupViewModel extends com.google.android.libraries.navigation.internal.stepitems.DestinationGroup {
    public DestinationGroupViewModel(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) { }
    public void attach(Object p0) { }
    public void update(String p0, java.util.List<com.google.android.libraries.navigation.internal.stepitems.StepItem> p1) { }
}
