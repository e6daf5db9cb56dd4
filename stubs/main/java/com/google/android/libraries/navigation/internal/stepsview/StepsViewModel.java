// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.stepsview;

public interface StepsViewModel {
    java.util.List<? extends com.google.android.libraries.navigation.internal.stepitems.DestinationGroup> getDestinations();
    com.google.android.libraries.navigation.internal.guidance.StepViewModel getHeaderStep();
}
