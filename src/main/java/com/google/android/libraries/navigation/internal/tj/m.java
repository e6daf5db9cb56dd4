package com.google.android.libraries.navigation.internal.tj;

import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.tk.bf;
import com.google.android.libraries.navigation.internal.tk.bj;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates pairs of primary and secondary cue lists for a step.
 */
public final class m implements u {


  /**
   * Returns variants of {@code fragment} that keep successively fewer of its leading cues,
   * ordered from the fewest cues to all of them.
   */
  private static dy<com.google.android.libraries.navigation.internal.tl.f> a(
      com.google.android.libraries.navigation.internal.tl.f fragment) {
    // The other four fields are copied into every variant.
    final ds cuePairs = dy.g();
    final List<com.google.android.libraries.navigation.internal.tl.d> maneuvers =
        new ArrayList<>(fragment.a());
    final com.google.android.libraries.navigation.internal.tl.h builder =
        com.google.android.libraries.navigation.internal.tl.f.f()
            .d(fragment.e())
            .c(fragment.d())
            .b(fragment.c())
            .a(fragment.b());
    // With maneuvers [A,B,C], the loop collects ABC, AB, A. An empty fragment yields an empty
    // list.
    while (!maneuvers.isEmpty()) {
      cuePairs.a(builder.a(dy.a(maneuvers)).a());
      maneuvers.remove(maneuvers.size() - 1);
    }
    return ((dy) cuePairs.a()).i();
  }

  @Override
  public dy<w> b(
      com.google.android.libraries.navigation.internal.tl.f complexCue,
      com.google.android.libraries.navigation.internal.tl.f secondaryCue) {
    final dy<com.google.android.libraries.navigation.internal.tl.f> primaryCues = a(complexCue);
    final dy<com.google.android.libraries.navigation.internal.tl.f> secondaryCues =
        a(secondaryCue);
    final ds builder = dy.g();
    com.google.android.libraries.navigation.internal.tl.f empty =
        com.google.android.libraries.navigation.internal.tl.f.f().a();

    // Without primary cues, pair each secondary variant with an empty primary one.
    if (primaryCues.isEmpty()) {
      for (com.google.android.libraries.navigation.internal.tl.f c : secondaryCues) {
        builder.a(new w(empty, c));
      }
      return ((dy) builder.a()).i();
    }

    // Offer the first primary variant on its own unless it holds only badges or exit numbers.
    if (!a(primaryCues, 0)) {
      builder.a(new w(primaryCues.get(0), empty));
    }

    // With a single primary variant, pair it with every secondary variant.
    if (primaryCues.size() == 1) {
      for (com.google.android.libraries.navigation.internal.tl.f c : secondaryCues) {
        builder.a(new w(primaryCues.get(0), c));
      }
      return ((dy) builder.a()).i();
    }
    // Offer the second primary variant on its own and with the first secondary variant unless it
    // holds only badges or exit numbers; with two primary variants, pair the second one with the
    // remaining secondary variants.
    if (primaryCues.size() >= 2) {
      if (!a(primaryCues, 1)) {
        builder.a(new w(primaryCues.get(1), empty));

        // Only the first secondary variant is paired here; the rest come below or in the later
        // loop.
        if (!secondaryCues.isEmpty()) {
          builder.a(new w(primaryCues.get(1), secondaryCues.get(0)));
        }
      }
      if (primaryCues.size() == 2) {
        // With exactly two variants, variant 1 is the last and never badge-only. So the pair with
        // secondary 0 was already added above, and j starts at 1 to avoid a duplicate.
        for (int j = 1; j < secondaryCues.size(); j++) {
          builder.a(new w(primaryCues.get(1), secondaryCues.get(j)));
        }
        return ((dy) builder.a()).i();
      }
    }

    // Pair each remaining primary variant with every secondary variant, and offer it on its own
    // when there are no secondary variants or nothing was added yet.
    for (int i = 2; i < primaryCues.size(); i++) {
      if (!a(primaryCues, i)) {
        // A variant appears alone only if there is nothing to pair it with or no pair exists yet.
        if (secondaryCues.isEmpty() || ((dy) builder.a()).isEmpty()) {
          builder.a(new w(primaryCues.get(i), empty));
        }
        for (com.google.android.libraries.navigation.internal.tl.f c : secondaryCues) {
          builder.a(new w(primaryCues.get(i), c));
        }
      }
    }
    return ((dy) builder.a()).i();
  }

  /**
   * Returns whether the variant at {@code index}, unless it is the last one, holds only road
   * badges and exit numbers.
   */
  private static boolean a(
      List<com.google.android.libraries.navigation.internal.tl.f> fragments,
      int index) {
    // The last variant, the full cue, is never treated as badge-only, so it is always kept.
    if (index >= fragments.size() - 1) {
      return false;
    }
    for (com.google.android.libraries.navigation.internal.tl.d cue : fragments.get(index).a()) {
      // Only the first element of each maneuver is checked. An empty element list would throw.
      bj cueType = cue.a().get(0).b();
      if (cueType != bj.ROAD_BADGE && cueType != bj.EXIT_NUMBER) {
        return false;
      }
    }
    return true;
  }


  @Override
  public dy<bf> a(
      com.google.android.libraries.navigation.internal.tl.f primary,
      com.google.android.libraries.navigation.internal.tl.f secondary) {
    // t.a calls back into b and converts each pair.
    return t.a(this, primary, secondary);
  }
}
