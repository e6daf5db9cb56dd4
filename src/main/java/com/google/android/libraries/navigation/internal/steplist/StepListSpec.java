/*
 * Builds the recycler layout for the step list and the flat list of row bindings it shows.
 * createSpec sets StepItemsResolver as the item source, which calls back into getItems. buildItems
 * walks the model's destination groups in order, always expanding the first group and expanding
 * later groups only when they are marked expanded. Each shown step gets a StepLayout row followed
 * by a DestinationRowSpec row.
 */
package com.google.android.libraries.navigation.internal.steplist;

import com.google.android.apps.gmm.base.components.gmmrecyclerview.GmmRecyclerView;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.guidance.StepViewModel;
import com.google.android.libraries.navigation.internal.layoutspec.AttributeSpec;
import com.google.android.libraries.navigation.internal.layoutspec.LayoutSpec;
import com.google.android.libraries.navigation.internal.recycler.RecyclerProperty;
import com.google.android.libraries.navigation.internal.stepitems.DestinationGroup;
import com.google.android.libraries.navigation.internal.stepitems.StepItem;
import com.google.android.libraries.navigation.internal.stepsview.StepsViewModel;
import com.google.android.libraries.navigation.internal.style.StyledDrawable;
import com.google.android.libraries.navigation.internal.theme.Backgrounds;
import com.google.android.libraries.navigation.internal.viewbinding.Attributes;
import com.google.android.libraries.navigation.internal.viewbinding.BoundLayout;
import com.google.android.libraries.navigation.internal.viewbinding.CommonProperty;
import com.google.android.libraries.navigation.internal.viewbinding.Layout;
import com.google.android.libraries.navigation.internal.viewbinding.Property;

import java.util.List;

public final class StepListSpec extends Layout<StepsViewModel> {

  @Override
  protected final LayoutSpec<StepsViewModel> createSpec() {
    StepItemsResolver stepItemsResolver = StepItemsResolver.INSTANCE;
    StyledDrawable background = Backgrounds.defaultBackground();
    // Height -2 and width -1 are the Android wrap-content and match-parent values; the casts on
    // the null entries select the Attributes.of overload taking a Property and an Object.
    AttributeSpec[] directives = new AttributeSpec[]{
        Attributes.of(CommonProperty.BACKGROUND, background),
        Attributes.of(CommonProperty.SCROLLBARS, Boolean.valueOf(false)),
        Attributes.of((Property) CommonProperty.DIVIDER, (Object) null),
        Attributes.of(CommonProperty.LAYOUT_HEIGHT, Integer.valueOf(-2)),
        Attributes.of(CommonProperty.LAYOUT_WIDTH, Integer.valueOf(-1)),
        Attributes.of((Property) RecyclerProperty.ITEM_ANIMATOR, (Object) null)
    };
    return GmmRecyclerView.layout(stepItemsResolver, directives);
  }

  private static dy<BoundLayout<?>> buildItems(StepsViewModel model) {
    ds builder = dy.g();
    List<? extends DestinationGroup> destinations = model.getDestinations();
    // With no groups the result is an empty list, returned before get(0) below could throw.
    if (destinations.isEmpty()) {
      return (dy<BoundLayout<?>>) builder.a();
    }
    List<StepItem> steps = destinations.get(0).getSteps();
    for (int i = 0; i < steps.size(); i++) {
      // Index 0 of the first group holds the item of the header step that StepsModel also stores,
      // so it is drawn once, through HeaderStepLayout bound to that step, or not at all when there
      // is no header step.
      if (i == 0) {
        StepViewModel headerStep = model.getHeaderStep();
        if (headerStep != null) {
          builder.a(BoundLayout.create(new HeaderStepLayout(), headerStep, null, true));
        }
      } else {
        StepItem step = steps.get(i);
        builder.a(BoundLayout.create(new StepLayout(), step, null, true));
        builder.a(BoundLayout.create(new DestinationRowSpec(), step, null, true));
      }
    }
    // Later groups start at index 1. A collapsed group adds one DestinationHeaderLayout bound to
    // the group, and an expanded group adds two rows per step. For example, three steps give six
    // rows when expanded and one when collapsed, and an empty group adds nothing.
    for (int j = 1; j < destinations.size(); j++) {
      DestinationGroup destination = destinations.get(j);
      List<StepItem> stepsForDest = destination.getSteps();
      for (int k = 0; k < stepsForDest.size(); k++) {
        StepItem step = stepsForDest.get(k);
        if (k == 0 && !destination.isExpanded()) {
          builder.a(BoundLayout.create(
              new DestinationHeaderLayout(),
              destination,
              null,
              true));
        }
        if (destination.isExpanded()) {
          builder.a(BoundLayout.create(new StepLayout(), step, null, true));
          builder.a(BoundLayout.create(new DestinationRowSpec(), step, null, true));
        }
      }
    }
    return (dy<BoundLayout<?>>) builder.a();
  }

  public static dy getItems(StepsViewModel model) {
    return buildItems(model);
  }
}
