package com.google.android.libraries.navigation.internal.rpc;

import java.lang.reflect.Method;

/**
 * This class defines utility functions for exceptions.
 */
public final class SuppressionHelper {

  /**
   * Associates an exception as suppressed if the method is available.
   */
  public static void addSuppressed(Throwable t1, Throwable t2) {
    // Looked up by reflection so this runs on platforms whose Throwable lacks addSuppressed; any
    // lookup or invoke failure is silently ignored.
    try {
      Method addSuppressed =
          Throwable.class.getDeclaredMethod("addSuppressed", new Class[] {Throwable.class});
      addSuppressed.invoke(t1, t2);
    } catch (Exception e) {
      // addSuppressed is unavailable.
    }
  }
}
