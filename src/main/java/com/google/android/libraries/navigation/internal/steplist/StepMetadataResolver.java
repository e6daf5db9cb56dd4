/*
 * Property function that resolves to the metadata of the bound StepViewModel; INSTANCE is shared,
 * and a model of any other type fails the cast in resolve.
 */
package com.google.android.libraries.navigation.internal.steplist;

import com.google.android.libraries.navigation.internal.guidance.StepViewModel;
import com.google.android.libraries.navigation.internal.viewbinding.PropertyFunction;
import com.google.android.libraries.navigation.internal.viewbinding.ViewModel;

public final class StepMetadataResolver implements PropertyFunction {
  public static final StepMetadataResolver INSTANCE = new StepMetadataResolver(0);

  private StepMetadataResolver() { }

  @Override
  public final Object resolve(ViewModel modelContext) {
    return ((StepViewModel) (modelContext)).getMetadata();
  }

  @Override
  public final boolean isRetained() {
    return false;
  }

  public StepMetadataResolver(int i) { }
}
