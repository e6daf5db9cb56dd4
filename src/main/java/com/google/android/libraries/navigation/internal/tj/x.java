package com.google.android.libraries.navigation.internal.tj;

import java.lang.reflect.Method;

/**
 * Utility to add suppressed exceptions through reflection.
 */
public final class x {

  /**
   * Attaches the {@code thrown} exception to the suppression list on {@code owner}.
   */
  public static void a(Throwable owner, Throwable thrown) {
    try {
      // Any lookup or invocation failure is ignored, so the caller's own exception still
      // propagates unchanged.
      Method method = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
      method.invoke(owner, thrown);
    } catch (Exception ignore) {
      // Suppression is unavailable; nothing to do.
    }
  }
}
