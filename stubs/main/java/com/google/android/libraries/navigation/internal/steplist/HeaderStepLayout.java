// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.steplist;

public class HeaderStepLayout {
    public HeaderStepLayout() { }
    public static <R> R headerContent() { return null; }
}
