/*
 * Builds CapabilityRegistry instances for the f contract. Each a() call takes the application,
 * settings object and event bus from the three held providers and constructs a new registry. Every
 * new registry registers its own listener on the bus, so each call adds another subscriber instead
 * of reusing an earlier registry.
 */
package com.google.android.libraries.navigation.internal.capability;

import android.app.Application;

import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.ik.b;
import com.google.android.libraries.navigation.internal.iy.h;

public final class CapabilityRegistryFactory implements f {
   private final a<Application> applicationProvider;
   private final a<h> settingsProvider;
   private final a<b> busProvider;

   /**
    * The constructor is private, so this is the only way to obtain a factory.
    */
   public static CapabilityRegistryFactory create(a<Application> applicationProvider, a<h> settingsProvider,
         a<b> busProvider) {
      return new CapabilityRegistryFactory(applicationProvider, settingsProvider, busProvider);
   }

   private static CapabilityRegistry createRegistry(Application application, h appSettingsController, b eventBus) {
      return new CapabilityRegistry(application, appSettingsController, eventBus);
   }

   private CapabilityRegistryFactory(a<Application> applicationProvider, a<h> settingsProvider, a<b> busProvider) {
      this.applicationProvider = applicationProvider;
      this.settingsProvider = settingsProvider;
      this.busProvider = busProvider;
   }

   @Override
   public Object a() {
      return createRegistry(this.applicationProvider.a(), this.settingsProvider.a(), this.busProvider.a());
   }
}
