/*
 * Row listener that StepsDetails creates once and hands to each waypoint row.
 */
package com.google.android.libraries.navigation.internal.stepsmodel;

import com.google.android.libraries.navigation.internal.stepitems.StepRow;

final class DestinationCallback implements StepRow.Listener {
  DestinationCallback(StepsDetails details) {

  }
}
