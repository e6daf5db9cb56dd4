package com.google.android.libraries.navigation.internal.rpc;

import java.lang.reflect.Method;

/**
 * This class defines utility functions for exceptions.
 */
public final class SuppressionUtil {

  /**
   * Associates an exception as suppressed if the method is available.
   */
  public static void addSuppressed(Throwable rootCause, Throwable exception) {
    // Looked up by reflection so this runs on platforms whose Throwable lacks addSuppressed; any
    // lookup or invoke failure is silently ignored.
    try {
      Method method =
          Throwable.class.getDeclaredMethod("addSuppressed", new Class[] {Throwable.class});
      method.invoke(rootCause, exception);
    } catch (Exception e) {
      // addSuppressed is unavailable.
    }
  }
}
