/*
 * Holds the ids of capabilities whose intents some installed activity can handle. getIds reads
 * settingsProvider.a(), turns it into entries, filters them through IntentResolver and caches both
 * stages. CapabilityListener swaps the settings source and nulls both caches while holding this
 * object's lock. The synchronized getters take the same lock, so a rebuild never mixes old and new
 * settings.
 */
package com.google.android.libraries.navigation.internal.capability;

import android.app.Application;

import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.ahd.df;
import com.google.android.libraries.navigation.internal.ahd.dg;
import com.google.android.libraries.navigation.internal.ik.b;
import com.google.android.libraries.navigation.internal.intent.IntentResolver;
import com.google.android.libraries.navigation.internal.iy.h;

import java.util.Iterator;
import java.util.List;

public final class CapabilityRegistry {
   private final Application application;
   /**
    * Field initializers run before the constructor body, so the register call below never receives
    * a null listener.
    */
   private final CapabilityListener listener = new CapabilityListener(this);
   public com.google.android.libraries.navigation.internal.aig.a<dg> settingsProvider;
   public List<CapabilityEntry> cachedEntries;
   public dy<Integer> cachedIds = null;

   CapabilityRegistry(Application application, h appSettings, b eventBus) {
      this.application = application;
      this.settingsProvider = appSettings::G;
      CapabilitySubscriber.register(eventBus, this.listener);
   }

   /**
    * Ids come out in entry order, one per entry whose intent resolves. An entry that no activity
    * can handle is dropped.
    */
   private static dy<Integer> resolveIds(List<CapabilityEntry> capabilities, Application application) {
      ds listBuilder = dy.g();
      Iterator<CapabilityEntry> iterator = capabilities.iterator();

      while(iterator.hasNext()) {
         CapabilityEntry capability = iterator.next();
         if (IntentResolver.canResolve(application, capability.intent, false)) {
            listBuilder.a(capability.capabilityId);
         }
      }

      return (dy)listBuilder.a();
   }

   private static dy<CapabilityEntry> toCapabilities(dg capabilityRegistry) {
      ds listBuilder = dy.g();
      Iterator<df> iterator = capabilityRegistry.b.iterator();

      while(iterator.hasNext()) {
         df entry = iterator.next();
         CapabilityEntry capability = CapabilityEntry.fromProto(entry);
         if (capability != null) {
            listBuilder.a(capability);
         }
      }

      return (dy)listBuilder.a();
   }

   /**
    * Called only from getIds, which already holds this lock; the monitor is reentrant, so the
    * nested synchronized call proceeds.
    */
   private synchronized List<CapabilityEntry> getCapabilities() {
      if (this.cachedEntries == null) {
         this.cachedEntries = toCapabilities(this.settingsProvider.a());
      }

      return this.cachedEntries;
   }

   public synchronized List<Integer> getIds() {
      if (this.cachedIds == null) {
         this.cachedIds = resolveIds(this.getCapabilities(), this.application);
      }

      return this.cachedIds;
   }
}
