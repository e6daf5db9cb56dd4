package com.google.android.libraries.navigation.internal.tj;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.tk.bf;

/**
 * A source of cue pairs.
 *
 */
public interface u {
  /**
   * @param primary the primary cue list.
   * @param secondary the secondary cue list.
   * @return a list of cue sets created by combining the {@code primary} with the {@code
   *     secondary}.
   */
  dy<bf> a(
      com.google.android.libraries.navigation.internal.tl.f primary,
      com.google.android.libraries.navigation.internal.tl.f secondary);

  /**
   * @param primary the primary cue list.
   * @param secondary the secondary cue list.
   * @return a list of cue pairs, in which either cue list may be empty.
   */
  dy<w> b(
      com.google.android.libraries.navigation.internal.tl.f primary,
      com.google.android.libraries.navigation.internal.tl.f secondary);
}
