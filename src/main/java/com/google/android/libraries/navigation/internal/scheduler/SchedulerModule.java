/*
 * Wraps a ScheduledExecutorService in a new b; SchedulerModuleFactory calls this on each a()
 * request.
 */
package com.google.android.libraries.navigation.internal.scheduler;

import com.google.android.libraries.navigation.internal.wu.b;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerModule {
   public static b provide(ScheduledExecutorService scheduledExecutorService) {
      return new b(scheduledExecutorService);
   }
}
