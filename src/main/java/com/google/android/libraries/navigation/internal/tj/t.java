package com.google.android.libraries.navigation.internal.tj;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.tk.bf;

import java.util.ArrayList;
import java.util.List;

/**
 * Converter from cue pairs to cue sets.
 *
 */
public final class t {

  /** Converts cue pairs to cue sets using the specified {@code source}. */
  public static dy<bf> a(
      u source,
      com.google.android.libraries.navigation.internal.tl.f primary,
      com.google.android.libraries.navigation.internal.tl.f secondary) {
    final List<bf> sets = new ArrayList<>();
    // Order is kept, with one cue set per generated pair.
    final dy<w> generatedPairs = source.b(primary, secondary);

    for (w pair : generatedPairs) {
      sets.add(pair.a());
    }

    return dy.a(sets);
  }
}
