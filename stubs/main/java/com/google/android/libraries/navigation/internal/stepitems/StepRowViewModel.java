// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.stepitems;

public class StepRowViewModel {
    public android.text.Spanned getEtaText() { return null; }
    public android.text.Spanned getDurationText() { return null; }
    public void setEtaText(CharSequence p0) { }
    public void setDurationText(CharSequence p0) { }
    public void setWaypointInfo(Object p0) { }
}
