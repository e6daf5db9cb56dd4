// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.steprows;

public class StepRowLayoutBase {
    public StepRowLayoutBase() { }
    public void buildSpec(Object p0, Object p1, Object p2, Object p3, Object p4) { }
    public com.google.android.libraries.navigation.internal.layoutspec.LayoutSpec<com.google.android.libraries.navigation.internal.stepitems.StepItem> createSpec() { return null; }
}
