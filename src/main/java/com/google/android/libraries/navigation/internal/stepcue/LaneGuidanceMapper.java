package com.google.android.libraries.navigation.internal.stepcue;

import com.google.android.libraries.geo.navcore.ui.header.views.HeaderLane;
import com.google.android.libraries.geo.navcore.ui.header.views.HeaderLanes;
import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.cueconversion.LaneGuidanceConverter;
import com.google.android.libraries.navigation.internal.cuemodel.DefaultLaneGuideBuilder;
import com.google.android.libraries.navigation.internal.cuemodel.LaneCue;
import com.google.android.libraries.navigation.internal.cuemodel.LaneGuide;
import com.google.android.libraries.navigation.internal.cuemodel.LaneGuideBuilder;
import com.google.android.libraries.navigation.internal.cuemodel.LaneSet;
import com.google.android.libraries.navigation.internal.cuemodel.LaneSetBuilder;
import com.google.android.libraries.navigation.internal.cuemodel.LaneShape;
import com.google.android.libraries.navigation.internal.cuemodel.LaneSide;
import com.google.android.libraries.navigation.internal.laneicons.LaneIcon;
import com.google.android.libraries.navigation.internal.laneproto.LaneGuidanceProto.LaneGuidance;
import com.google.android.libraries.navigation.internal.laneproto.LaneGuidanceProto.LaneGuidance.LaneGroup;
import com.google.android.libraries.navigation.internal.laneproto.LaneGuidanceProto.LaneGuidance.LaneGroup.Lane;
import com.google.android.libraries.navigation.internal.route.PathGuidance;

import java.util.List;

/**
 * Maps lane guidance from the lane proto and from header lane data to {@link LaneGuide} objects.
 */
final class LaneGuidanceMapper implements LaneGuidanceConverter {
  /** Set of states indicating which lanes are highlighted; other states indicate non-highlight. */
  private static final eu<Lane.State>
      highlightedLaneStates =
          eu.a(
              Lane.State.RECOMMENDED,
              Lane.State.ON_ROUTE);

  /**
   * Converts an array of {@code HeaderLane} objects to a {@code LaneSet} object.
   *
   * @param instructionLanes the header lanes.
   * @return the corresponding {@code LaneSet} object.
   */
  private static LaneSet toLaneSet(HeaderLane[] instructionLanes) {
    // Populate the LaneSet
    LaneSetBuilder laneSet = LaneSet.builder();
    // Lanes are added in array order, so the cue order follows the header order. An empty array
    // still yields an empty LaneSet here, unlike the proto path.
    for (HeaderLane lane : instructionLanes) {
      laneSet.addLane(
          LaneCue.builder()
              .setShape(toDirection(lane.turnShape))
              .setSide(sideFromFlag(lane.onLeft))
              .setHighlighted(lane.highlighted)
              .build());
    }
    return laneSet.build();
  }

  /**
   * Converts a {@code LaneIcon.TurnShape} to a {@code LaneShape}, matching by ordinal.
   *
   * @param direction the turn shape of a header lane.
   * @return the corresponding {@code LaneShape}.
   */
  private static LaneShape toDirection(LaneIcon.TurnShape direction) {
    // Matching by ordinal ties this mapping to the declaration order of both enums, so reordering
    // either one silently changes the shapes. Ordinal 11 and any later constant give UNKNOWN. A
    // null shape throws NullPointerException.
    switch (direction.ordinal()) {
      case 0:
        return LaneShape.STRAIGHT;
      case 1:
        return LaneShape.STRAIGHT_TALL;
      case 2:
        return LaneShape.SLIGHT;
      case 3:
        return LaneShape.SLIGHT_TALL;
      case 4:
        return LaneShape.NORMAL;
      case 5:
        return LaneShape.NORMAL_SHORT;
      case 6:
        return LaneShape.SHARP;
      case 7:
        return LaneShape.SHARP_SHORT;
      case 8:
        return LaneShape.UTURN;
      case 9:
        return LaneShape.UTURN_SHORT;
      case 10:
        return LaneShape.STUB;
      case 11:
      default:
        return LaneShape.UNKNOWN;
    }
  }

  /**
   * Converts the direction of a proto {@code Lane} to a {@code LaneShape}.
   *
   * @param lane the proto lane.
   * @return the corresponding {@code LaneShape}.
   */
  private static LaneShape toLaneDirection(Lane lane) {
    // forNumber returns null for proto numbers it does not recognize, and those are treated as
    // UNKNOWN. The switch below uses enum ordinals, not proto numbers.
    Lane.Direction direction = Lane.Direction.forNumber(lane.direction);
    // Ordinals 2 to 9 come in pairs of one left and one right direction.
    switch ((direction == null ? Lane.Direction.UNKNOWN : direction).ordinal()) {
      // Ordinal 0 and anything past 9 fall through to UNKNOWN. Left and right variants share one
      // shape; the side comes from toLaneSide.
      case 1:
        return LaneShape.STRAIGHT;
      case 2:
      case 3:
        return LaneShape.SLIGHT;
      case 4:
      case 5:
        return LaneShape.NORMAL;
      case 6:
      case 7:
        return LaneShape.SHARP;
      case 8:
      case 9:
        return LaneShape.UTURN;
      default:
        return LaneShape.UNKNOWN;
    }
  }

  /**
   * Converts the direction of a proto {@code Lane} to a {@code LaneSide}.
   *
   * @param lane the proto lane.
   * @return the corresponding {@code LaneSide}.
   */
  private static LaneSide toLaneSide(Lane lane) {
    // Ordinal 1, mapped to STRAIGHT above, gets SIDE_UNSPECIFIED here. So do unrecognized numbers.
    Lane.Direction direction = Lane.Direction.forNumber(lane.direction);
    // Even ordinals are left directions, odd ordinals from 3 on are right directions.
    switch ((direction == null ? Lane.Direction.UNKNOWN : direction).ordinal()) {
      case 2:
      case 4:
      case 6:
      case 8:
        return LaneSide.SIDE_LEFT;
      case 3:
      case 5:
      case 7:
      case 9:
        return LaneSide.SIDE_RIGHT;
      default:
        return LaneSide.SIDE_UNSPECIFIED;
    }
  }

  /**
   * Converts a {@code boolean} side flag to a {@code LaneSide}.
   *
   * @param flag {@code true} if the lane is on the left.
   */
  private static LaneSide sideFromFlag(boolean flag) {
    // Header lanes have no unspecified side, so false always means right.
    return flag ? LaneSide.SIDE_LEFT : LaneSide.SIDE_RIGHT;
  }

  /**
   * Converts a proto {@code Lane} to a {@code LaneCue}.
   *
   * @param lane the proto lane.
   * @return the corresponding {@code LaneCue}.
   */
  private static LaneCue toLaneInfo(Lane lane) {
    return LaneCue.builder()
        .setHighlighted(isRecommended(lane))
        .setShape(toLaneDirection(lane))
        .setSide(toLaneSide(lane))
        .build();
  }

  /**
   * Converts a proto {@code LaneGroup} to a {@code LaneSet}.
   *
   * @param lanes the proto lane group.
   * @return the corresponding {@code LaneSet}, or absent if the group has no lanes.
   */
  private static ap<LaneSet> toLaneGroup(LaneGroup lanes) {
    // Populate the LaneSet
    LaneSetBuilder laneSet = LaneSet.builder();
    for (Lane lane : lanes.lanes) {
      laneSet.addLane(toLaneInfo(lane));
    }
    // An empty group gives the absent value, so toLaneGuide skips it instead of adding an empty
    // set.
    return lanes.lanes.size() > 0
        ? ap.c(laneSet.build())
        : (ap<LaneSet>) (ap) com.google.android.libraries.navigation.internal.aab.a.a;
  }

  /**
   * Returns whether the specified lane is highlighted; a missing state counts as recommended.
   *
   * @param lane the lane to check.
   */
  private static boolean isRecommended(Lane lane) {
    // forNumber returns null for an unrecognized state number, which is then counted as
    // RECOMMENDED and so highlighted. Only RECOMMENDED and ON_ROUTE highlight.
    Lane.State state = Lane.State.forNumber(lane.state);
    return highlightedLaneStates
        .contains(state == null ? Lane.State.RECOMMENDED : state);
  }

  @Override
  public ap<LaneGuide> toLaneGuide(LaneGuidance laneGuidance) {
    // This stays false when every group is empty, so the result is absent rather than a guide with
    // no sets.
    boolean foundValid = false;
    LaneGuideBuilder laneGuidanceBuilder = new DefaultLaneGuideBuilder();
    for (LaneGroup laneGroup : laneGuidance.laneGroups) {
      ap<LaneSet> laneSet = toLaneGroup(laneGroup);

      if (laneSet.c()) {
        laneGuidanceBuilder.addLaneSet(laneSet.a());
        foundValid = true;
      }
    }
    return foundValid
        ? ap.c(laneGuidanceBuilder.build())
        : (ap<LaneGuide>) (ap) com.google.android.libraries.navigation.internal.aab.a.a;
  }

  @Override
  public ap<LaneGuide> toLaneGuide(List<PathGuidance> v3Lanes) {
    boolean foundValid = false;
    LaneGuideBuilder laneGuidanceBuilder = new DefaultLaneGuideBuilder();
    for (PathGuidance pathGuidance : v3Lanes) {
      // Only the first row of each path guidance is used; any further rows are ignored.
      HeaderLane[][] laneArray = HeaderLanes.fromPathGuidance(pathGuidance);

      // Path guidances that yield no rows are skipped. An empty first row still adds an empty
      // LaneSet and counts as found.
      if (laneArray.length <= 0) {
        continue;
      }

      laneGuidanceBuilder.addLaneSet(toLaneSet(laneArray[0]));

      foundValid = true;
    }
    return (foundValid)
        ? ap.b(laneGuidanceBuilder.build())
        : (ap<LaneGuide>) (ap) com.google.android.libraries.navigation.internal.aab.a.a;
  }
}
