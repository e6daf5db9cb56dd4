// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.guidance;

public class StepViewModel extends com.google.android.libraries.navigation.internal.viewbinding.ViewModel {
    public <R> R getMetadata() { return null; }
    public <R> R getStepHeader() { return null; }
    public <R> R getStepItem() { return null; }
}
