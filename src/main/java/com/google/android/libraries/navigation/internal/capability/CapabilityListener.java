/*
 * Handles n events by installing the event's b() as the registry's settings source and clearing
 * both caches, so the next getIds call rebuilds from the new source.
 */
package com.google.android.libraries.navigation.internal.capability;

import com.google.android.libraries.navigation.internal.iy.n;

final class CapabilityListener {
   private final CapabilityRegistry registry;

   CapabilityListener(CapabilityRegistry registry) {
      this.registry = registry;
   }

   public final void onEvent(n event) {
      synchronized (this.registry) {
         this.registry.settingsProvider = event.b();
         this.registry.cachedEntries = null;
         this.registry.cachedIds = null;
      }
   }
}
