// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.viewbinding;

public class Layout<T> {
    public Layout() { }
    protected com.google.android.libraries.navigation.internal.layoutspec.LayoutSpec<com.google.android.libraries.navigation.internal.stepsview.StepsViewModel> createSpec() { return null; }
}
