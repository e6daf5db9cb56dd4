// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.stepitems;

public class DestinationGroup {
    public <R> R getSteps() { return null; }
    public boolean isExpanded() { return false; }
}
