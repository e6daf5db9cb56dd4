/*
 * Exposes six FlagKey constants, each a FlagId built from a fixed numeric id. All six are assigned
 * inside one static initializer, which also constructs many more ids and discards them.
 */
package com.google.android.libraries.navigation.internal.visualelements;

import com.google.android.libraries.navigation.internal.flagids.FlagId;
import com.google.android.libraries.navigation.internal.flags.FlagDefinitions.FlagKey;

public final class SecondaryLogEvents {
  /**
   * These fields are blank finals, so the static block below must assign each exactly once or the
   * class will not compile.
   */
  public static final FlagKey firstSubEvent;
  public static final FlagKey secondSubEvent;
  public static final FlagKey secondPrimaryEvent;
  public static final FlagKey thirdPrimaryEvent;
  public static final FlagKey seventhSubEvent;
  public static final FlagKey twelfthPrimaryEvent;

  // Only some of the ids below are kept in fields; the rest are constructed without a reference.
  static {
    // Construction runs once, in the order listed, when the class is initialized. A discarded
    // FlagId can only matter through what its own constructor does.
    new FlagId(10197);
    firstSubEvent = new FlagId(10532);
    secondSubEvent = new FlagId(10531);
    secondPrimaryEvent = new FlagId(11293);
    thirdPrimaryEvent = new FlagId(10278);
    new FlagId(10434);
    new FlagId(12479);
    new FlagId(12481);
    new FlagId(11276);
    new FlagId(25357);
    new FlagId(30125);
    new FlagId(32270);
    new FlagId(17171);
    new FlagId(17172);
    new FlagId(17173);
    new FlagId(17174);
    new FlagId(30940);
    new FlagId(30941);
    new FlagId(30942);
    new FlagId(175408);
    new FlagId(175484);
    new FlagId(175485);
    new FlagId(9357);
    // Neighbouring numbers are kept or dropped independently: 9358 is stored here, while 9357
    // above and 9359 further down are only constructed.
    seventhSubEvent = new FlagId(9358);
    new FlagId(36306);
    twelfthPrimaryEvent = new FlagId(12962);
    new FlagId(17976);
    new FlagId(19954);
    new FlagId(38471);
    new FlagId(38470);
    new FlagId(38469);
    new FlagId(11278);
    new FlagId(11280);
    new FlagId(11279);
    new FlagId(12017);
    new FlagId(12013);
    new FlagId(11316);
    new FlagId(11315);
    new FlagId(11277);
    new FlagId(20868);
    new FlagId(17343);
    new FlagId(9474);
    new FlagId(9473);
    new FlagId(9359);
    new FlagId(175409);
    new FlagId(175486);
    new FlagId(175487);
    new FlagId(10707);
    new FlagId(36008);
    new FlagId(10927);
    new FlagId(9790);
    new FlagId(11565);
    new FlagId(11566);
    new FlagId(8723);
    new FlagId(7834);
  }
}
