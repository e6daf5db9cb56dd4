// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.steprows;

public class StepRowLayoutBase {
    public StepRowLayoutBase() { }
    protected com.google.android.libraries.navigation.internal.layoutspec.LayoutSpec<com.google.android.libraries.navigation.internal.stepitems.StepItem> buildSpec(boolean p0, boolean p1, boolean p2, boolean p3, Object p4) { return null; }
    public com.google.android.libraries.navigation.internal.layoutspec.LayoutSpec<com.google.android.libraries.navigation.internal.stepitems.StepItem> createSpec() { return null; }
}
