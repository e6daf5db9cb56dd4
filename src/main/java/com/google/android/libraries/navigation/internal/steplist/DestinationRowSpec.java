/*
 * Defines the row layout that StepListSpec adds after each StepLayout, bound to the same StepItem;
 * the whole spec comes from the base class's buildSpec with fixed arguments.
 */
package com.google.android.libraries.navigation.internal.steplist;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.layoutspec.LayoutSpec;
import com.google.android.libraries.navigation.internal.stepitems.StepItem;
import com.google.android.libraries.navigation.internal.steprows.StepRowLayoutBase;
import com.google.android.libraries.navigation.internal.visualelements.ElementKeys2;

public final class DestinationRowSpec extends StepRowLayoutBase {

  @Override
  public final LayoutSpec<StepItem> createSpec() {
    return buildSpec(true, false, false, false, ap.c(ElementKeys2.FLAG_6780));
  }
}
