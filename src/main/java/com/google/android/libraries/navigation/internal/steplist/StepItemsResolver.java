/*
 * Property function that gives the step-list recycler its rows: StepListSpec passes INSTANCE as
 * the item source, and each resolve rebuilds the list from the bound StepsViewModel through
 * StepListSpec.getItems.
 */
package com.google.android.libraries.navigation.internal.steplist;

import com.google.android.libraries.navigation.internal.stepsview.StepsViewModel;
import com.google.android.libraries.navigation.internal.viewbinding.PropertyFunction;
import com.google.android.libraries.navigation.internal.viewbinding.ViewModel;

public final class StepItemsResolver implements PropertyFunction {
  public static final StepItemsResolver INSTANCE = new StepItemsResolver(0);

  private StepItemsResolver() { }

  @Override
  public final Object resolve(ViewModel modelContext) {
    return StepListSpec.getItems((StepsViewModel) (modelContext));
  }

  @Override
  public final boolean isRetained() {
    return false;
  }

  public StepItemsResolver(int i) { }
}
