/*
 * Keeps one row view model per route waypoint and refreshes its arrival and leg-duration texts
 * from navigation state. updateFromRoute compares the route's waypoints with a stored snapshot.
 * When they differ it builds new rows; otherwise it rewrites the texts on the existing rows in
 * place, so row i always matches waypoint i. It also records the first leg's duration as the title
 * and an arrival time, then notifies property observers.
 */
package com.google.android.libraries.navigation.internal.stepsmodel;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.clock.TimeProvider;
import com.google.android.libraries.navigation.internal.directionsproto.Leg;
import com.google.android.libraries.navigation.internal.directionsproto.TimeZoneInfo;
import com.google.android.libraries.navigation.internal.directionsproto.Traffic;
import com.google.android.libraries.navigation.internal.eta.EtaDisplay;
import com.google.android.libraries.navigation.internal.navstate.NavigationState;
import com.google.android.libraries.navigation.internal.progress.RouteProgress;
import com.google.android.libraries.navigation.internal.routes.Route;
import com.google.android.libraries.navigation.internal.routes.Waypoint;
import com.google.android.libraries.navigation.internal.stepitems.StepRow;
import com.google.android.libraries.navigation.internal.stepitems.StepRowViewModel;
import com.google.android.libraries.navigation.internal.stepitems.StepsSummary;
import com.google.android.libraries.navigation.internal.stepviewmodels.WaypointRowViewModel;
import com.google.android.libraries.navigation.internal.textformat.SpanFormatter;
import com.google.android.libraries.navigation.internal.textformat.TimeFormatter;
import com.google.android.libraries.navigation.internal.timing.ClockProvider;
import com.google.android.libraries.navigation.internal.trafficcolors.TrafficColors;
import com.google.android.libraries.navigation.internal.viewbinding.PropertyChanges;
import com.google.android.libraries.navigation.internal.waypoints.WaypointChecks;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeZone;

public class StepsDetails implements StepsSummary {
  /**
   * Arrival time in seconds from the last leg whose ETA was computed in the latest update; it
   * stays 0 until then.
   */
  private long time = 0L;
  private CharSequence title;

  /**
   * Waypoints the current rows were built from; null until the first update.
   */
  private Waypoint[] steps;

  private final Context context;

  private final Resources resources;

  private final TimeProvider config;

  private final SpanFormatter formatter;

  private final SpanFormatter.Style timeFormat;

  private final StepRow.Listener listener = new DestinationCallback(this);

  /**
   * Row i belongs to waypoint i, with row 0 being the origin.
   */
  private dy<StepRowViewModel> items;

  /**
   * Row 1 is the first waypoint after the origin, so fewer than two rows yields null.
   */
  public Spanned getFirstStepText() {
    if (items.size() >= 2) {
      Spanned spannable = items.get(1).getEtaText();
      return spannable;
    } else {
      return null;
    }
  }

  /**
   * Same rule as getFirstStepText, reading the leg duration instead.
   */
  public Spanned getFirstStepSubtext() {
    if (items.size() >= 2) {
      Spanned spannable = items.get(1).getDurationText();
      return spannable;
    } else {
      return null;
    }
  }

  public CharSequence getTitle() {
    return title;
  }

  public Long getTime() {
    return time;
  }

  public StepsDetails(
    Context context, TimeProvider config,
    Resources resources,
    SpanFormatter formatter, SpanFormatter.Style timeFormat,
    ClockProvider clock) {
    this.context = context;
    this.resources = resources;
    this.config = config;
    this.formatter = formatter;
    this.timeFormat = timeFormat;
    this.items = dy.h();
  }

  public void updateFromRoute(NavigationState route, boolean isConnectedToGsa) {
    RouteProgress routeSteps = route.progressTracker.current();
    Route routeData = route.getRouteState().getRoute();
    ds builder = new dy.b<>();
    // This compares against the old snapshot, so it must run before the snapshot is replaced.
    boolean stepsChanged = stepsChanged(routeData.getWaypoints());
    if (stepsChanged && routeData.getWaypoints() != null) {
      this.steps = routeData.getWaypoints().toArray(new Waypoint[0]);
    }
    boolean useTimeTravel = EtaDisplay.shouldShowTimes(routeSteps);
    // Both arrays are indexed by leg, with leg i - 1 leading to waypoint i. Either may be shorter
    // than the waypoint list, hence the bounds checks.
    int[] timesToSteps = routeData.getTravelSeconds(routeSteps.getPosition());
    int[] timesForSteps = routeData.getEtaSeconds(routeSteps.getPosition(), false);
    for (int i = 0; i < routeData.waypoints.size(); i++) {
      Waypoint step = routeData.getWaypoints().get(i);
      SpannableString stepSpannable = new SpannableString("");
      int index;
      SpannableStringBuilder timeSpannable2;
      // The origin, legs beyond the travel-time array, and hidden times get no duration and an
      // empty arrival text.
      if (i > 0 && (index = i - 1) < timesToSteps.length && useTimeTravel) {
        // Travel times are cumulative, so the leg time is the difference to the previous waypoint.
        int timeToStep = i > 1 ? timesToSteps[index] - timesToSteps[i - 2] : timesToSteps[index];
        // For example, travel seconds {600, 1500} give 600 for waypoint 1 and 900 for waypoint 2.
        Spanned stepTime = EtaDisplay.formatDuration(this.context.getResources(), timeToStep, this.timeFormat);
        Traffic.Level destinationStep = routeSteps.getTraffic(index);
        int color =
            TrafficColors.getColor(this.resources, destinationStep, isConnectedToGsa);
        timeSpannable2 = this.formatter.format((Object) stepTime).withColor(color).formatAs("%s");
        if (index < timesForSteps.length) {
          // ETA offset plus the current time from config, both in seconds.
          this.time = timesForSteps[index] + TimeUnit.MILLISECONDS.toSeconds(this.config.currentTimeMillis());
          Leg stepTravelDetail =
              routeData.directions.summary.legs.get(index);
          TimeZoneInfo timezone;
          if (stepTravelDetail.timeZone == null) {
            timezone =
                TimeZoneInfo.DEFAULT_INSTANCE;
          } else {
            timezone = stepTravelDetail.timeZone;
          }
          DateTimeZone timezoneObj;
          // Joda's forID throws on an unknown ID, so unknown IDs fall back to the JVM default
          // zone.
          if (DateTimeZone.getAvailableIDs().contains(timezone.id)) {
            timezoneObj =
                DateTimeZone.forID(timezone.id);
          } else {
            timezoneObj =
                DateTimeZone.getDefault();
          }
          CharSequence arrivalTime =
              TimeFormatter.DEFAULT.format(this.context, this.time, timezoneObj.toTimeZone(), timezone.style).text;
          stepSpannable = new SpannableString(arrivalTime);
        }

        // The title is the duration of the first leg only.
        if (i == 1) {
          this.title = stepTime;
        }
      } else {
        timeSpannable2 = null;
      }
      // All rows are rebuilt when the waypoints changed; otherwise the waypoint count equals the
      // row count, so rows are updated by index.
      if (stepsChanged) {
        boolean timeToHide = i > 0 && (step.isFlagged() || WaypointChecks.anyMatch(routeData.getWaypoints()));
        String detail =
            step.getName(true);
        // Waypoint details are indexed by leg, so waypoint i reads entry i - 1 when the array
        // reaches that far; the last waypoint is marked by comparing i with the list size.
        WaypointRowViewModel row = new WaypointRowViewModel(i, this.context, i == routeData.waypoints.size() - 1,
            step.getKind(), timeToHide, detail, timeSpannable2, stepSpannable, this.listener,
            i > 0 && routeData.directions.waypointDetails.length >= i
                ? routeData.directions.waypointDetails[i - 1].info : null,
            null);
        builder.a(row);
      } else {
        items.get(i).setDurationText(timeSpannable2);
        items.get(i).setEtaText(stepSpannable);
        if (i > 0 && routeData.directions.waypointDetails.length >= i) {
          items.get(i).setWaypointInfo(routeData.directions.waypointDetails[i - 1].info);
        }
      }
    }

    if (stepsChanged) {
      this.items = (dy) builder.a();
    }
    // Records whether times were shown, then tells observers to re-read this model.
    EtaDisplay.setTimesShown(routeSteps, useTimeTravel);
    PropertyChanges.notifyChange(this);
  }

  /**
   * Order-sensitive: returns true on the first call, on a size change, or at the first unequal
   * pair, e.g. [A, B] against [A, C] at index 1.
   */
  private final boolean stepsChanged(dy<Waypoint> step) {
    if (steps == null) {
      return true;
    } else if (step.size() != steps.length) {
      return true;
    } else {
      int i = 0;
      while (i < step.size()) {
        if (!steps[i].equals(step.get(i))) {
          return true;
        }
        i++;

      }
      return false;
    }
  }
}
