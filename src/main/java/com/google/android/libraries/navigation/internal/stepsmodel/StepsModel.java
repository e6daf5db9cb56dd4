/*
 * View model behind the step list: it holds the header step and a list of destination groups, each
 * collecting the guidance steps up to and including one destination maneuver. updateSteps first
 * refreshes the waypoint details, then sets the header from the first guidance step, regroups the
 * steps, and finally notifies observers. Groups are kept and updated in place while the number of
 * destinations stays the same.
 */
package com.google.android.libraries.navigation.internal.stepsmodel;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.libraries.navigation.internal.clock.TimeProvider;
import com.google.android.libraries.navigation.internal.guidance.StepViewModel;
import com.google.android.libraries.navigation.internal.logging.Logs;
import com.google.android.libraries.navigation.internal.maneuvers.ManeuverType;
import com.google.android.libraries.navigation.internal.navstate.NavigationState;
import com.google.android.libraries.navigation.internal.routes.Waypoint;
import com.google.android.libraries.navigation.internal.stepdescriptions.StepDescription;
import com.google.android.libraries.navigation.internal.stepitems.DestinationGroup;
import com.google.android.libraries.navigation.internal.stepitems.StepItem;
import com.google.android.libraries.navigation.internal.stepsview.StepsViewModel;
import com.google.android.libraries.navigation.internal.stepviewmodels.DestinationGroupViewModel;
import com.google.android.libraries.navigation.internal.textformat.SpanFormatter;
import com.google.android.libraries.navigation.internal.timing.ClockProvider;
import com.google.android.libraries.navigation.internal.viewbinding.PropertyChanges;
import com.google.android.libraries.navigation.internal.viewbinding.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class StepsModel implements StepsViewModel {
  /**
   * First guidance step, or null when the guidance list was empty.
   */
  private StepViewModel headerStep;

  /**
   * Group n belongs to destination n and is titled from waypoint n + 1.
   */
  private final List<DestinationGroupViewModel> destinations = new ArrayList();

  private final Context context;

  private final StepsDetails details;

  @Override
  public StepViewModel getHeaderStep() {
    return headerStep;
  }

  public StepsDetails getDetails() {
    return details;
  }

  public CharSequence getTitle() {
    return details.getTitle();
  }

  @Override
  public List<? extends DestinationGroup> getDestinations() {
    return destinations;
  }

  public StepsModel(Context context, TimeProvider navigationConfig, Resources rsrcs,
      SpanFormatter shorteningNumberFormatter,
      SpanFormatter.Style timeFormatter, ClockProvider clock) {
    this.context = context;
    this.details = new StepsDetails(
        context,
        navigationConfig,
        rsrcs,
        shorteningNumberFormatter,
        timeFormatter,
        clock
    );
  }

  public void updateSteps(NavigationState route, boolean isConnectedToGsa,
      List<? extends StepViewModel> guidanceList,
      ViewModel modelContext) {
    this.details.updateFromRoute(route, isConnectedToGsa);
    // An empty list clears the header and is reported, and StepListSpec then draws no header row.
    if (!guidanceList.isEmpty()) {
      this.headerStep = guidanceList.get(0);
    } else {
      this.headerStep = null;
      Logs.report("Unexpected state: no header steps.");
    }
    this.addDestinations(guidanceList, route.progressTracker.current().route.getWaypoints(), modelContext);
    PropertyChanges.notifyChange(this);
  }

  private final void addDestinations(
      List<? extends StepViewModel> modelSteps,
      List<Waypoint> routeSteps, ViewModel modelContext) {
    // Counted up front so that groups are discarded only when the number of destinations changes.
    int numDestinations = 0;
    for (StepViewModel step : modelSteps) {
      StepDescription.Header stepHeader = step.getStepHeader();
      if (stepHeader != null && stepHeader.type == ManeuverType.DESTINATION) {
        numDestinations++;
      }
    }
    // Otherwise the existing groups are kept and receive new titles and steps through update,
    // instead of being recreated and attached again.
    if (numDestinations != this.destinations.size()) {
      this.destinations.clear();
    }
    int destIndex = 0;
    List<StepItem> steps = new ArrayList();
    // Each step is added before the type check, so a destination step ends its own group. For
    // example, [s0, s1, D1, s3, D2] gives groups [s0, s1, D1] and [s3, D2]; steps after the last
    // destination join no group.
    for (StepViewModel modelStep : modelSteps) {
      steps.add(modelStep.getStepItem());
      StepDescription.Header stepHeader = modelStep.getStepHeader();
      if (stepHeader == null || stepHeader.type != ManeuverType.DESTINATION) {
        continue;
      }
      // Waypoint 0 is the origin, so destination n is waypoint n + 1.
      String destinationTitle = routeSteps.get(destIndex + 1).getName(true);
      if (this.destinations.size() > destIndex) {
        this.destinations.get(destIndex).update(destinationTitle, steps);
      } else {
        DestinationGroupViewModel detail =
            new DestinationGroupViewModel(this.context, destinationTitle, destIndex, false, steps, -1);
        // Only newly created groups are attached to the context.
        detail.attach(modelContext);
        this.destinations.add(detail);
      }
      // A fresh list, so the one just handed to the group is not reused.
      steps = new ArrayList();
      destIndex++;
    }
  }
}
