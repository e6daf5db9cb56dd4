/*
 * Property function that resolves to the header content supplied by HeaderStepLayout; the value is
 * the same whichever StepViewModel is bound, and a model of another type fails the cast.
 */
package com.google.android.libraries.navigation.internal.steplist;

import com.google.android.libraries.navigation.internal.guidance.StepViewModel;
import com.google.android.libraries.navigation.internal.viewbinding.PropertyFunction;
import com.google.android.libraries.navigation.internal.viewbinding.ViewModel;

public final class HeaderStepResolver implements PropertyFunction {
  /**
   * Shared instance; the class keeps no state.
   */
  public static final HeaderStepResolver INSTANCE = new HeaderStepResolver(0);

  private HeaderStepResolver() { }

  @Override
  public final Object resolve(ViewModel modelContext) {
    StepViewModel step = (StepViewModel) (modelContext);
    return HeaderStepLayout.headerContent();
  }

  @Override
  public final boolean isRetained() {
    return false;
  }

  public HeaderStepResolver(int i) { }
}
