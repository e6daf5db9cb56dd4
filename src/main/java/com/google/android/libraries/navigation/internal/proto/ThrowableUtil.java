/*
 * Attaches suppressed to throwable by looking up Throwable.addSuppressed through reflection. Any
 * exception from the lookup or the call is swallowed.
 */
package com.google.android.libraries.navigation.internal.proto;

import java.lang.reflect.Method;

public final class ThrowableUtil {
   public static void addSuppressed(Throwable throwable, Throwable suppressed) {
      try {
         Method method = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
         method.invoke(throwable, suppressed);
      } catch (Exception ignored) {
         // Suppression is best effort.
      }
   }
}
