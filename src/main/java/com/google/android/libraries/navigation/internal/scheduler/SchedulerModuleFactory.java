/*
 * Implements f so that each a() call takes a ScheduledExecutorService from the held provider's
 * a(), wraps it through SchedulerModule.provide, and returns that result passed through g.b.
 * Instances come only from create, because the constructor is private.
 */
package com.google.android.libraries.navigation.internal.scheduler;

import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.wu.b;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerModuleFactory implements f {
   private final a<ScheduledExecutorService> executorProvider;

   public static SchedulerModuleFactory create(a<ScheduledExecutorService> executorProvider) {
      return new SchedulerModuleFactory(executorProvider);
   }

   private static b provideScheduler(ScheduledExecutorService executor) {
      return g.b(SchedulerModule.provide(executor));
   }

   private SchedulerModuleFactory(a<ScheduledExecutorService> executorProvider) {
      this.executorProvider = executorProvider;
   }

   @Override
   public Object a() {
      return provideScheduler(this.executorProvider.a());
   }
}
