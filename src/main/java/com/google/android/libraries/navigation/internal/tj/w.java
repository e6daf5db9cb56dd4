package com.google.android.libraries.navigation.internal.tj;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.tk.bf;

/**
 * A pair of primary and secondary cue lists to be announced; either may be empty.
 *
 */
public final class w {
  private final com.google.android.libraries.navigation.internal.tl.f a_6;
  private final com.google.android.libraries.navigation.internal.tl.f b;

  /** Returns the result of mapping a pair of cues into an announcement object. */
  public bf a() {
    // Primary is always element 0 and secondary element 1, even when either is empty.
    return bf.b()
        .a(dy.a(
            com.google.android.libraries.navigation.internal.tm.a.a(a_6),
            com.google.android.libraries.navigation.internal.tm.a.a(b)))
        .a();
  }

  public w(
      com.google.android.libraries.navigation.internal.tl.f primary,
      com.google.android.libraries.navigation.internal.tl.f secondary) {
    this.a_6 = primary;
    this.b = secondary;
  }
}
