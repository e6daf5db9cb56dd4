/*
 * Defines three FlagKey constants, each a FlagId built from a fixed numeric id at class
 * initialization, and a static block that constructs two more ids and discards them.
 */
package com.google.android.libraries.navigation.internal.visualelements;

import com.google.android.libraries.navigation.internal.flagids.FlagId;
import com.google.android.libraries.navigation.internal.flags.FlagDefinitions.FlagKey;

public final class CoreLogEvents {
  public static final FlagKey primaryEvent = new FlagId(74998);
  public static final FlagKey secondaryEvent = new FlagId(167913);
  public static final FlagKey tertiaryEvent = new FlagId(167912);

  static {
    // Ids constructed without keeping a reference.
    new FlagId(20071);
    new FlagId(20072);
  }
}
