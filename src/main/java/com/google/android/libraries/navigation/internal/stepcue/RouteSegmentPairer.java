package com.google.android.libraries.navigation.internal.stepcue;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.cuesets.CueSet;
import com.google.android.libraries.navigation.internal.cuesets.CueSetBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A CuePairSource that pairs cues of a segment with cues from the next segment.
 */
public final class RouteSegmentPairer implements CuePairSource {
  /**
   * @return a list holding the pair of both cue sets, followed by the pair of a copy of the first
   * set that holds the cues of both sets and an empty cue set.
   */
  @Override
  public dy<CuePair> getCuePairs(CueSet fromSet, CueSet toSet) {
    // The first pair keeps both sets exactly as given.
    CuePair endPair = new CuePair(fromSet, toSet);

    // The copy leaves fromSet's own list unchanged. Its cues come first, followed by toSet's.
    List newTo = new ArrayList<>(fromSet.cues());

    // Label, anchor, priority and kind come only from fromSet; toSet's are dropped.
    CueSetBuilder set = CueSet.builder()
        .setLabel(fromSet.label())
        .setAnchor(fromSet.anchor())
        .setPriority(fromSet.priority())
        .setKind(fromSet.kind());
    newTo.addAll(toSet.cues());
    set.setCues(dy.a(newTo));
    CuePair fromInWayPair = new CuePair(set.build(),
        CueSet.builder().build());

    return dy.a(endPair, fromInWayPair);
  }

  /**
   * Delegates to {@link CuePairConverter} with this pair source.
   */
  @Override
  public dy getCueSets(CueSet destination,
      CueSet destinationWaySet) {
    return CuePairConverter.toPairs(this, destination, destinationWaySet);
  }

}
