/*
 * Turns the maneuver of a route step into a ManeuverCue whose only field set here is its
 * ManeuverType. toManeuverCue reads four fields from the RouteStep, replaces a null roundabout
 * direction with NONE, and hands them to mapManeuver. mapManeuver picks the result purely by enum
 * ordinals: the maneuver ordinal chooses a family (turn, ramp, fork, merge, ferry, roundabout,
 * destination), the severity ordinal chooses the arrow shape, and the side ordinal chooses left or
 * right. Any combination the switches do not list falls back to UNKNOWN. The class keeps no state,
 * so one instance can serve any number of calls.
 */
package com.google.android.libraries.navigation.internal.stepcue;

import com.google.android.libraries.navigation.internal.cueconversion.ManeuverConverter;
import com.google.android.libraries.navigation.internal.cuemodel.ManeuverCue;
import com.google.android.libraries.navigation.internal.cuemodel.ManeuverType;
import com.google.android.libraries.navigation.internal.maneuverproto.ManeuverKind;
import com.google.android.libraries.navigation.internal.route.RouteStep;
import com.google.android.libraries.navigation.internal.stepproto.StepDetails;
import com.google.android.libraries.navigation.internal.stepproto.TurnDetails;

/**
 * Provides the ability to convert the maneuver of a route step into a {@link ManeuverCue}.
 */
final class TurnManeuverMapper implements ManeuverConverter {

  /**
   * Every branch ends in a return, including every nested switch, so no case falls through into
   * the next one. The maneuver must be non-null. Severity, side and roundabout direction are read
   * only by the branches that use them, so a null severity passed with DEPART still works.
   * Example: maneuver ordinal 5, severity ordinal 2 and side ordinal 1 go through case 5, then
   * inner case 2, then the side test, and return TURN_NORMAL_RIGHT.
   */
  private static ManeuverType mapManeuver(
      ManeuverKind maneuver,
      StepDetails.RoundaboutDirection roundaboutDirection,
      TurnDetails.Severity turnSeverity,
      TurnDetails.Side turnSide) {
    // All enums are matched by ordinal. A turn side of 0 is left and 1 is right; a roundabout
    // direction of 1 is clockwise and 2 is counterclockwise.
    switch (maneuver.ordinal()) {
      case 1:
        return ManeuverType.DEPART;
      case 2:
        return ManeuverType.NAME_CHANGE;
      case 3:
        return ManeuverType.STRAIGHT;
      // Severity 1 to 5 gives slight, normal, sharp, keep and U-turn arrows, each needing side 0
      // or 1. Severity 6 gives STRAIGHT whatever the side. Severity 0, or any ordinal above 6,
      // gives UNKNOWN.
      case 5:
        // A turn: the arrow depends on the turn severity and side.
        switch (turnSeverity.ordinal()) {
          case 1:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.TURN_SLIGHT_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.TURN_SLIGHT_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          // A side ordinal other than 0 or 1 gives UNKNOWN instead of a sideless turn; the same
          // rule holds in every sided branch except merge and destination.
          case 2:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.TURN_NORMAL_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.TURN_NORMAL_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 3:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.TURN_SHARP_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.TURN_SHARP_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 4:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.KEEP_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.KEEP_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 5:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.U_TURN_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.U_TURN_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          // Severity 6 ignores the side, so a straight "turn" never becomes UNKNOWN because of a
          // missing side.
          case 6:
            return ManeuverType.STRAIGHT;
          default:
            return ManeuverType.UNKNOWN;
        }
      // This maneuver ignores severity and reads only the side. Its results are the same
      // U_TURN_LEFT and U_TURN_RIGHT that case 5 gives at severity 5.
      case 7:
        if (turnSide.ordinal() == 0) {
          return ManeuverType.U_TURN_LEFT;
        } else if (turnSide.ordinal() == 1) {
          return ManeuverType.U_TURN_RIGHT;
        } else {
          return ManeuverType.UNKNOWN;
        }
      // Uses the same severity and side table as case 5, with ON_RAMP results. The only exception
      // is severity 6, which returns the plain STRAIGHT arrow rather than a ramp variant.
      case 8:
        // An on-ramp: the arrow depends on the turn severity and side.
        switch (turnSeverity.ordinal()) {
          case 1:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.ON_RAMP_SLIGHT_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.ON_RAMP_SLIGHT_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 2:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.ON_RAMP_NORMAL_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.ON_RAMP_NORMAL_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 3:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.ON_RAMP_SHARP_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.ON_RAMP_SHARP_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 4:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.ON_RAMP_KEEP_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.ON_RAMP_KEEP_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 5:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.ON_RAMP_U_TURN_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.ON_RAMP_U_TURN_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 6:
            return ManeuverType.STRAIGHT;
          default:
            return ManeuverType.UNKNOWN;
        }
      // Uses the same table again with OFF_RAMP results, and also returns plain STRAIGHT for
      // severity 6.
      case 9:
        // An off-ramp: the arrow depends on the turn severity and side.
        switch (turnSeverity.ordinal()) {
          case 1:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.OFF_RAMP_SLIGHT_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.OFF_RAMP_SLIGHT_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 2:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.OFF_RAMP_NORMAL_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.OFF_RAMP_NORMAL_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 3:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.OFF_RAMP_SHARP_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.OFF_RAMP_SHARP_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 4:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.OFF_RAMP_KEEP_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.OFF_RAMP_KEEP_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 5:
            if (turnSide.ordinal() == 0) {
              return ManeuverType.OFF_RAMP_U_TURN_LEFT;
            } else if (turnSide.ordinal() == 1) {
              return ManeuverType.OFF_RAMP_U_TURN_RIGHT;
            } else {
              return ManeuverType.UNKNOWN;
            }
          case 6:
            return ManeuverType.STRAIGHT;
          default:
            return ManeuverType.UNKNOWN;
        }
      // A fork reads only the side; severity is never consulted. A side other than 0 or 1 gives
      // UNKNOWN.
      case 10:
        if (turnSide.ordinal() == 0) {
          return ManeuverType.FORK_LEFT;
        } else if (turnSide.ordinal() == 1) {
          return ManeuverType.FORK_RIGHT;
        } else {
          return ManeuverType.UNKNOWN;
        }
      // Unlike a fork, a merge with a side ordinal other than 0 or 1 still yields a usable cue,
      // the sideless MERGE.
      case 11:
        if (turnSide.ordinal() == 0) {
          return ManeuverType.MERGE_LEFT;
        } else if (turnSide.ordinal() == 1) {
          return ManeuverType.MERGE_RIGHT;
        } else {
          return ManeuverType.MERGE;
        }
      // Both ferry kinds ignore severity, side and roundabout direction.
      case 12:
        return ManeuverType.FERRY_BOAT;
      case 13:
        return ManeuverType.FERRY_TRAIN;
      // Entering reads only the roundabout direction, 1 for clockwise and 2 for counterclockwise.
      // Any other direction ordinal gives UNKNOWN, so a step whose direction was defaulted by
      // toManeuverCue can land here.
      case 15:
        if (roundaboutDirection.ordinal() == 1) {
          return ManeuverType.ROUNDABOUT_ENTER_CW;
        } else if (roundaboutDirection.ordinal() == 2) {
          return ManeuverType.ROUNDABOUT_ENTER_CCW;
        } else {
          return ManeuverType.UNKNOWN;
        }
      case 16:
        if (roundaboutDirection.ordinal() == 1) {
          return ManeuverType.ROUNDABOUT_EXIT_CW;
        } else if (roundaboutDirection.ordinal() == 2) {
          return ManeuverType.ROUNDABOUT_EXIT_CCW;
        } else {
          return ManeuverType.UNKNOWN;
        }
      // Severity 4 and 6 share the STRAIGHT arrow here, whereas for turns severity 4 means keep.
      // Severity 5 gives a U-turn arrow with no side. Only severity 1 to 3 reads the side.
      // Example: direction 2, severity 3, side 0 returns ROUNDABOUT_ENTER_AND_EXIT_CCW_SHARP_LEFT.
      case 17:
        // Entering and leaving a roundabout: the arrow depends on the direction, severity and side.
        if (roundaboutDirection.ordinal() == 1) {
          switch (turnSeverity.ordinal()) {
            case 1:
              if (turnSide.ordinal() == 0) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CW_SLIGHT_LEFT;
              } else if (turnSide.ordinal() == 1) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CW_SLIGHT_RIGHT;
              } else {
                return ManeuverType.UNKNOWN;
              }
            case 2:
              if (turnSide.ordinal() == 0) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CW_NORMAL_LEFT;
              } else if (turnSide.ordinal() == 1) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CW_NORMAL_RIGHT;
              } else {
                return ManeuverType.UNKNOWN;
              }
            case 3:
              if (turnSide.ordinal() == 0) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CW_SHARP_LEFT;
              } else if (turnSide.ordinal() == 1) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CW_SHARP_RIGHT;
              } else {
                return ManeuverType.UNKNOWN;
              }
            case 4:
            case 6:
              return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CW_STRAIGHT;
            case 5:
              return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CW_U_TURN;
            default:
              return ManeuverType.UNKNOWN;
          }
        } else if (roundaboutDirection.ordinal() == 2) {
          switch (turnSeverity.ordinal()) {
            case 1:
              if (turnSide.ordinal() == 0) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CCW_SLIGHT_LEFT;
              } else if (turnSide.ordinal() == 1) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CCW_SLIGHT_RIGHT;
              } else {
                return ManeuverType.UNKNOWN;
              }
            case 2:
              if (turnSide.ordinal() == 0) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CCW_NORMAL_LEFT;
              } else if (turnSide.ordinal() == 1) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CCW_NORMAL_RIGHT;
              } else {
                return ManeuverType.UNKNOWN;
              }
            case 3:
              if (turnSide.ordinal() == 0) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CCW_SHARP_LEFT;
              } else if (turnSide.ordinal() == 1) {
                return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CCW_SHARP_RIGHT;
              } else {
                return ManeuverType.UNKNOWN;
              }
            case 4:
            case 6:
              return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CCW_STRAIGHT;
            case 5:
              return ManeuverType.ROUNDABOUT_ENTER_AND_EXIT_CCW_U_TURN;
            default:
              return ManeuverType.UNKNOWN;
          }
        } else {
          return ManeuverType.UNKNOWN;
        }
      // As with merge, a side other than 0 or 1 falls back to the sideless DESTINATION, not
      // UNKNOWN.
      case 29:
        if (turnSide.ordinal() == 0) {
          return ManeuverType.DESTINATION_LEFT;
        } else if (turnSide.ordinal() == 1) {
          return ManeuverType.DESTINATION_RIGHT;
        } else {
          return ManeuverType.DESTINATION;
        }
      // Covers every maneuver ordinal with no case above: 0, 4, 6, 14, 18 to 28, and anything from
      // 30 up.
      default:
        return ManeuverType.UNKNOWN;
    }
  }

  /**
   * The returned cue carries only the type; nothing else is copied from the step.
   */
  @Override
  public ManeuverCue toManeuverCue(RouteStep guidanceType) {
    // The field is read into a local so that the null test and the value passed on come from the
    // same read. NONE stands in for null so the roundabout cases can call ordinal() without
    // throwing. Maneuver, severity and side are passed unchecked.
    StepDetails.RoundaboutDirection roundaboutDirection = guidanceType.roundaboutDirection;
    return ManeuverCue.builder()
        .setType(
            mapManeuver(
                guidanceType.maneuver,
                roundaboutDirection == null
                    ? StepDetails.RoundaboutDirection.NONE
                    : roundaboutDirection,
                guidanceType.turnSeverity,
                guidanceType.turnSide))
        .build();
  }
}
