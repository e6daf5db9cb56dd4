/*
 * Builds a client-properties message once from device, connectivity, settings and client info,
 * keeps it in a live builder (field m), and writes snapshots of it as CLIENT_PROPERTIES_2_REQUEST
 * payloads. Before each snapshot, a(boolean) refreshes experiments, entity, uplink, timestamp and
 * flag fields from the settings store and providers. Parsed responses feed back an account name,
 * an id for field m, settings values, events and metrics. The builder object is also the monitor
 * for every instance read and write. The id in field m is mirrored in the settings store under
 * p.P, where "*" marks a snapshot that went out with m removed.
 */
package com.google.android.libraries.navigation.internal.iv;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.aab.at;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aau.bm;
import com.google.android.libraries.navigation.internal.adi.ed;
import com.google.android.libraries.navigation.internal.adi.gd;
import com.google.android.libraries.navigation.internal.afw.ct;
import com.google.android.libraries.navigation.internal.ahd.dz;
import com.google.android.libraries.navigation.internal.ahd.y;
import com.google.android.libraries.navigation.internal.ke.p;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one builder that every public method reads or changes under its monitor; instances come
 * only from the static factory, because the constructor is private.
 */
public class c implements SharedPreferences.OnSharedPreferenceChangeListener {
   private static final com.google.android.libraries.navigation.internal.aaf.g a_6 = com.google.android.libraries.navigation.internal.aaf.g.a("com/google/android/libraries/navigation/internal/iv/c");
   private final com.google.android.libraries.navigation.internal.ke.d c_3;
   /**
    * Live properties builder; it is also the lock object, so updates and snapshots from different
    * threads take turns.
    */
   private final y.a m;
   private final Context b_4;
   private final com.google.android.libraries.navigation.internal.jk.c e;
   /**
    * Set after the first user agent is written, so later calls to a(String) leave field B
    * unchanged.
    */
   private final AtomicBoolean n = new AtomicBoolean(false);
   private final com.google.android.libraries.navigation.internal.lv.b h;
   private final com.google.android.libraries.navigation.internal.aig.a<gd> d_3;
   private final com.google.android.libraries.navigation.internal.aig.a<ed> g_3;
   private final TelephonyManager i;
   private final ap<com.google.android.libraries.navigation.internal.jk.b> f_3;
   private final com.google.android.libraries.navigation.internal.jj.a j;
   private final com.google.android.libraries.navigation.internal.iu.a k;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ji.b> l_2;
   /**
    * True after a(boolean) sent a snapshot with field m removed and stored the "*" marker;
    * response handling then clears the id if the server sends none back.
    */
   private boolean o;

   /**
    * Builds the initial properties inside a trace scope, then passes them with the collaborators
    * to the private constructor. If building throws, the trace is still closed; a failure from
    * close goes with the first throwable to f.a, and the first is rethrown. On success the trace
    * is closed once afterwards.
    */
   public static c a(
      com.google.android.libraries.navigation.internal.ke.d clientSettings,
      com.google.android.libraries.navigation.internal.iu.a clientIdProvider,
      Context context,
      com.google.android.libraries.navigation.internal.kz.a clientInfo,
      dz clientOptions,
      com.google.android.libraries.navigation.internal.ij.i connectivity,
      String apiKey,
      com.google.android.libraries.navigation.internal.aig.a<gd> configProvider,
      com.google.android.libraries.navigation.internal.jk.c authProvider,
      ap<com.google.android.libraries.navigation.internal.jk.b> listeners,
      com.google.android.libraries.navigation.internal.aig.a<ed> flagsProvider,
      com.google.android.libraries.navigation.internal.lv.b clientDataProvider,
      com.google.android.libraries.navigation.internal.jj.a eventSink,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ji.b> eventBus
   ) {
      // Either string may be null; the builder then omits device model, client version and logging
      // id.
      String clientVersion = d.a(clientInfo);
      String deviceModel = d.a(context);
      com.google.android.libraries.navigation.internal.kk.d trace = com.google.android.libraries.navigation.internal.kk.b.a("GmmServerImpl - create ClientPropertiesProtoBuf");

      y.a properties;
      try {
         properties = a(
            context,
            clientSettings,
            clientIdProvider,
            connectivity,
            apiKey,
            clientInfo,
            clientOptions,
            deviceModel,
            clientVersion,
            clientInfo.d()
         );
      } catch (Throwable tha) {
         if (trace != null) {
            try {
               trace.close();
            } catch (Throwable thb) {
               f.a(tha, thb);
            }
         }

         throw tha;
      }

      if (trace != null) {
         trace.close();
      }

      // The telephony manager is looked up under the "phone" service name, and a null trace from
      // kk.b.a is simply skipped.
      return new c(
         context,
         clientSettings,
         properties,
         configProvider,
         authProvider,
         listeners,
         flagsProvider,
         clientDataProvider,
         (TelephonyManager)context.getSystemService("phone"),
         eventSink,
         eventBus,
         clientIdProvider
      );
   }

   /**
    * Takes a fresh snapshot from a(boolean) and writes it onto the stream, holding the builder's
    * lock across both steps, so no response update lands between them.
    */
   public final k.a a(DataOutputStream output, s type, boolean include) throws IOException {
      synchronized (this.m) {
         k.a result = ai.a(
            this.a(include),
            com.google.android.libraries.navigation.internal.ahd.ag.a.CLIENT_PROPERTIES_2_REQUEST,
            output,
            type
         );
         return result;
      }
   }

   /**
    * Same write, but the message comes from c(String), which puts the given id into field m and
    * adds a flags message.
    */
   public final k.a a(DataOutputStream output, s type, String channel) throws IOException {
      return ai.a(this.c(channel), com.google.android.libraries.navigation.internal.ahd.ag.a.CLIENT_PROPERTIES_2_REQUEST, output, type);
   }

   /**
    * Same write with the variant from b(boolean), which sets flag l and strips field m, so no
    * stored id is sent.
    */
   public final k.a a(DataOutputStream output, s type) throws IOException {
      return ai.a(this.b(false), com.google.android.libraries.navigation.internal.ahd.ag.a.CLIENT_PROPERTIES_2_REQUEST, output, type);
   }

   /**
    * Starts a builder with only the account name saved under p.R, when one exists, and the client
    * id. Each string write sets a presence bit in b_5: bit 1 for field d, bit 4 for field f. A
    * null client id throws through getClass().
    */
   private static y.a a(com.google.android.libraries.navigation.internal.ke.d clientSettings, com.google.android.libraries.navigation.internal.iu.a clientIdProvider) {
      y.a properties = (y.a)y.a_7.o();
      String accountName = clientSettings.a(p.R, null);
      if (accountName != null) {
         if (!properties.b_4.z()) {
            properties.p();
         }

         y base = (y)properties.b_4;
         accountName.getClass();
         base.b_5 |= 1;
         base.d = accountName;
      }

      String clientId = clientIdProvider.a();
      if (!properties.b_4.z()) {
         properties.p();
      }

      y propCast = (y)properties.b_4;
      clientId.getClass();
      propCast.b_5 |= 4;
      propCast.f = clientId;
      return properties;
   }

   private static y.a a(
      Context context,
      com.google.android.libraries.navigation.internal.ke.d clientSettings,
      com.google.android.libraries.navigation.internal.iu.a clientIdProvider,
      com.google.android.libraries.navigation.internal.ij.i connectivity,
      String apiKey,
      com.google.android.libraries.navigation.internal.kz.a clientInfo,
      dz clientOptions,
      String deviceModel,
      String clientVersion,
      long initTime
   ) {
      Resources resources = context.getResources();
      y.a properties = a(clientSettings, clientIdProvider);
      if (!properties.b_4.z()) {
         properties.p();
      }

      y base = (y)properties.b_4;
      base.b_5 |= 256;
      base.j = true;
      if (!properties.b_4.z()) {
         properties.p();
      }

      y shortCast = (y)properties.b_4;
      shortCast.b_5 |= 8192;
      shortCast.n = true;
      // Field w takes the result of ij.v.a on the connectivity's c value.
      boolean isNavSdk = com.google.android.libraries.navigation.internal.ij.v.a(connectivity.c);
      if (!properties.b_4.z()) {
         properties.p();
      }

      shortCast = (y)properties.b_4;
      shortCast.b_5 |= 67108864;
      shortCast.w = isNavSdk;
      boolean isConnected = connectivity.d();
      if (!properties.b_4.z()) {
         properties.p();
      }

      shortCast = (y)properties.b_4;
      shortCast.b_5 |= 536870912;
      shortCast.x = isConnected;
      // Field y_2 stores the inverse of connectivity.h().
      boolean needsAuth = !connectivity.h();
      if (!properties.b_4.z()) {
         properties.p();
      }

      shortCast = (y)properties.b_4;
      shortCast.b_5 |= 1073741824;
      shortCast.y_2 = needsAuth;
      // Density is sent twice: raw, as a nested message in field s, and as a coarse bucket in
      // field r from the helper below.
      com.google.android.libraries.navigation.internal.ahd.p.f.a displayInfo = (com.google.android.libraries.navigation.internal.ahd.p.f.a)com.google.android.libraries.navigation.internal.ahd.p.f.a.o();
      int densityDpi = resources.getDisplayMetrics().densityDpi;
      if (!displayInfo.b_4.z()) {
         displayInfo.p();
      }

      com.google.android.libraries.navigation.internal.ahd.p.f displayCast = (com.google.android.libraries.navigation.internal.ahd.p.f)displayInfo.b_4;
      displayCast.b |= 1;
      displayCast.c = densityDpi;
      if (!properties.b_4.z()) {
         properties.p();
      }

      y finalCast = (y)properties.b_4;
      // Field s is assigned directly, so its presence bit 2097152 is set by hand on the next
      // lines.
      com.google.android.libraries.navigation.internal.ahd.p.f displayInfo2 = (com.google.android.libraries.navigation.internal.ahd.p.f)displayInfo.n();
      displayInfo2.getClass();
      finalCast.s = displayInfo2;
      finalCast.b_5 |= 2097152;
      y.b bucket = a(resources);
      if (!properties.b_4.z()) {
         properties.p();
      }

      finalCast = (y)properties.b_4;
      finalCast.r = bucket.d;
      finalCast.b_5 |= 1048576;
      if (!properties.b_4.z()) {
         properties.p();
      }

      finalCast = (y)properties.b_4;
      apiKey.getClass();
      finalCast.b_5 |= 1024;
      finalCast.k = apiKey;
      if (!properties.b_4.z()) {
         properties.p();
      }

      finalCast = (y)properties.b_4;
      finalCast.b_5 |= 32768;
      finalCast.o = "SYSTEM";
      // The SDK level is sent as decimal text, not as a number.
      String androidVersion = String.valueOf(Build.VERSION.SDK_INT);
      if (!properties.b_4.z()) {
         properties.p();
      }

      finalCast = (y)properties.b_4;
      androidVersion.getClass();
      finalCast.b_5 |= 16777216;
      finalCast.v = androidVersion;
      int version = com.google.android.libraries.navigation.internal.nl.l.a_6.a(context.getApplicationContext());
      if (!properties.b_4.z()) {
         properties.p();
      }

      finalCast = (y)properties.b_4;
      finalCast.c |= 1024;
      finalCast.I = version;
      if (!properties.b_4.z()) {
         properties.p();
      }

      finalCast = (y)properties.b_4;
      finalCast.c |= 128;
      finalCast.F = initTime;
      // The helper already set field f; this second provider call overwrites it with the value
      // returned now.
      String clientId = clientIdProvider.a();
      if (!properties.b_4.z()) {
         properties.p();
      }

      finalCast = (y)properties.b_4;
      clientId.getClass();
      finalCast.b_5 |= 4;
      finalCast.f = clientId;
      com.google.android.libraries.navigation.internal.ahd.p.a clientInfoProp = clientInfo.c();
      if (!properties.b_4.z()) {
         properties.p();
      }

      finalCast = (y)properties.b_4;
      finalCast.T = clientInfoProp.l;
      finalCast.c |= 8388608;
      if (!properties.b_4.z()) {
         properties.p();
      }

      finalCast = (y)properties.b_4;
      finalCast.G = clientOptions.g;
      finalCast.c |= 256;
      // kl.t.a receives the client's b() value and a callback; the callback stores that value's
      // toString() in field E under bit 64 of c.
      com.google.android.libraries.navigation.internal.kl.t.a(clientInfo.b(), info -> {
         String serializedInfo = info.toString();
         if (!properties.b_4.z()) {
            properties.p();
         }

         y safeCast = (y)properties.b_4;
         serializedInfo.getClass();
         safeCast.c |= 64;
         safeCast.E = serializedInfo;
      });
      // Device model, client version and logging id are written together, and only when both
      // strings exist; if either is null, all three stay unset.
      if (deviceModel != null && clientVersion != null) {
         if (!properties.b_4.z()) {
            properties.p();
         }

         finalCast = (y)properties.b_4;
         deviceModel.getClass();
         finalCast.c |= 16;
         finalCast.C = deviceModel;
         if (!properties.b_4.z()) {
            properties.p();
         }

         finalCast = (y)properties.b_4;
         clientVersion.getClass();
         finalCast.c |= 32;
         finalCast.D = clientVersion;
         // Reads key "logging_id2" through ox.c.a, with "" as the fallback argument.
         String loggingId = com.google.android.libraries.navigation.internal.ox.c.a(context.getContentResolver(), "logging_id2", "");
         if (!properties.b_4.z()) {
            properties.p();
         }

         finalCast = (y)properties.b_4;
         loggingId.getClass();
         finalCast.b_5 |= 65536;
         finalCast.p_2 = loggingId;
      }

      return properties;
   }

   /**
    * Returns the live builder, not a snapshot, so callers must still hold the lock while editing
    * it, as a(String) does.
    */
   private final y.a d() {
      synchronized (this.m) {
         return this.m;
      }
   }

   /**
    * Maps dots per inch to three buckets with strict thresholds: 320 gives VERY_HIGH, exactly 300
    * or 240 gives HIGH, and 200 or 160 gives LOW.
    */
   private static y.b a(Resources res) {
      int densityDpi = res.getDisplayMetrics().densityDpi;
      if (densityDpi > 300) {
         return y.b.VERY_HIGH;
      } else if (densityDpi > 200) {
         return y.b.HIGH;
      } else {
         return y.b.LOW;
      }
   }

   /**
    * Refreshes the changing fields, then returns a snapshot built with n(). Non-empty data under
    * p.cz refreshes field V through j(); otherwise k() rebuilds the experiment list. Entity,
    * uplink and timestamp follow, and field q is set only when the flags provider's g is true. If
    * field m is set and c_3.b(p.P) returns false, this snapshot goes out with m removed, "*" is
    * stored under p.P, and o is raised; the live builder keeps m.
    */
   public y a(boolean includeSession) {
      synchronized (this.m) {
         if (this.l()) {
            this.j();
         } else {
            this.k();
         }

         this.i();
         this.f();
         this.h();
         if (this.g_3.a().g) {
            this.g();
         }

         if (this.c() && !this.c_3.b(p.P)) {
            Thread.currentThread().getName();
            com.google.android.libraries.navigation.internal.afw.ap properties = (y)this.m.n();
            y.a builder = (y.a)((com.google.android.libraries.navigation.internal.afw.ap.b)properties.a(com.google.android.libraries.navigation.internal.afw.ap.g.e, null)).a(properties);
            if (!builder.b_4.z()) {
               builder.p();
            }

            y sessionCast = (y)builder.b_4;
            // -4097 equals ~4096, so this clears only field m's presence bit, and m is reset to
            // the default instance's value.
            sessionCast.b_5 &= -4097;
            sessionCast.m = y.a_7.m;
            y sessionFree = (y)builder.n();
            // "*" records that the session id was already sent once without being confirmed
            this.c_3.b(p.P, "*");
            this.o = true;
            return sessionFree;
         } else {
            return (y)this.m.n();
         }
      }
   }

   /**
    * Takes a full snapshot and builds a variant seeded from it: flag l is set, field m is replaced
    * by at.c applied to the given id, and a p.d message with its c flag true is attached under bit
    * 16777216 of c.
    */
   private final y c(String id) {
      y baseProps = this.a(true);
      y.a builder = (y.a)y.a_7.a(baseProps);
      if (!builder.b_4.z()) {
         builder.p();
      }

      y builderCast = (y)builder.b_4;
      builderCast.b_5 |= 2048;
      builderCast.l = true;
      String encoded = at.c(id);
      if (!builder.b_4.z()) {
         builder.p();
      }

      builderCast = (y)builder.b_4;
      encoded.getClass();
      builderCast.b_5 |= 4096;
      builderCast.m = encoded;
      com.google.android.libraries.navigation.internal.ahd.p.d.a flagsBuilder = (com.google.android.libraries.navigation.internal.ahd.p.d.a)com.google.android.libraries.navigation.internal.ahd.p.d.a.o();
      if (!flagsBuilder.b_4.z()) {
         flagsBuilder.p();
      }

      com.google.android.libraries.navigation.internal.ahd.p.d flagsCast = (com.google.android.libraries.navigation.internal.ahd.p.d)flagsBuilder.b_4;
      flagsCast.b |= 1;
      flagsCast.c = true;
      com.google.android.libraries.navigation.internal.ahd.p.d flags = (com.google.android.libraries.navigation.internal.ahd.p.d)flagsBuilder.n();
      if (!builder.b_4.z()) {
         builder.p();
      }

      builderCast = (y)builder.b_4;
      flags.getClass();
      builderCast.U = flags;
      builderCast.c |= 16777216;
      return (y)builder.n();
   }

   /**
    * Takes a snapshot, sets flag l, then clears m and bit 4096, so the written message never
    * carries the id, even when the live builder holds one.
    */
   private final y b(boolean includeSession) {
      y baseProps = this.a(false);
      y.a builder = (y.a)y.a_7.a(baseProps);
      if (!builder.b_4.z()) {
         builder.p();
      }

      y builderCast = (y)builder.b_4;
      builderCast.b_5 |= 2048;
      builderCast.l = true;
      if (!builder.b_4.z()) {
         builder.p();
      }

      builderCast = (y)builder.b_4;
      builderCast.b_5 &= -4097;
      builderCast.m = y.a_7.m;
      return (y)builder.n();
   }

   /**
    * Parses the buffer with the parser obtained from aa.a. A null result is returned as is and
    * changes no state; any other result is applied first and then returned. Lightweight handling
    * skips the settings and id steps.
    */
   public final com.google.android.libraries.navigation.internal.ahd.aa a(ByteBuffer responseBuffer, boolean lightweight) throws IOException {
      com.google.android.libraries.navigation.internal.ahd.aa response = (com.google.android.libraries.navigation.internal.ahd.aa)ai.a(
         responseBuffer, (ct)com.google.android.libraries.navigation.internal.ahd.aa.a.a(com.google.android.libraries.navigation.internal.afw.ap.g.g, null)
      );
      if (response != null) {
         this.a(response, lightweight);
      }

      return response;
   }

   /**
    * Reads field m straight from the builder's current message without checking bit 4096; c()
    * reports whether that bit is set.
    */
   public final String a() {
      synchronized (this.m) {
         y props = (y)this.m.b_4;
         return props.m;
      }
   }

   /**
    * Only stores collaborators; every property value arrives already built in the properties
    * argument.
    */
   private c(
      Context context,
      com.google.android.libraries.navigation.internal.ke.d clientSettings,
      y.a properties,
      com.google.android.libraries.navigation.internal.aig.a<gd> configProvider,
      com.google.android.libraries.navigation.internal.jk.c authProvider,
      ap<com.google.android.libraries.navigation.internal.jk.b> listeners,
      com.google.android.libraries.navigation.internal.aig.a<ed> flagsProvider,
      com.google.android.libraries.navigation.internal.lv.b clientDataProvider,
      TelephonyManager telephonyManager,
      com.google.android.libraries.navigation.internal.jj.a eventSink,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ji.b> eventBus,
      com.google.android.libraries.navigation.internal.iu.a clientIdProvider
   ) {
      this.o = false;
      this.b_4 = context;
      this.c_3 = clientSettings;
      this.m = properties;
      this.d_3 = configProvider;
      this.e = authProvider;
      this.f_3 = listeners;
      this.g_3 = flagsProvider;
      this.h = clientDataProvider;
      this.i = telephonyManager;
      this.j = eventSink;
      this.l_2 = eventBus;
      this.k = clientIdProvider;
   }

   /**
    * Posts the event to the ji.b instance fetched from the event provider on each call.
    */
   private final void a(com.google.android.libraries.navigation.internal.adz.a event) {
      this.l_2.a().a(event);
   }

   /**
    * Applies response fields by their presence bits in response.b: bit 1 updates the account, bit
    * 128 posts an event and bit 64 forwards metrics. When not lightweight, bit 16 saves f under
    * p.Q and bit 8 stores a new id; without bit 8, a pending "*" from a(boolean) makes e() clear
    * the id. For example, b = 9 on a full call sets both account and id.
    */
   private final void a(com.google.android.libraries.navigation.internal.ahd.aa response, boolean lightweight) {
      synchronized (this.m) {
         if ((response.b & 1) != 0) {
            this.d(response.c);
         }

         if ((response.b & 128) != 0) {
            com.google.android.libraries.navigation.internal.adz.a event = response.j;
            // A missing sub-message falls back to the default instance, so the event bus always
            // receives a non-null event; metrics below get the same treatment.
            if (event == null) {
               event = com.google.android.libraries.navigation.internal.adz.a.a_7;
            }

            this.a(event);
         }

         if (!lightweight) {
            if ((response.b & 16) != 0) {
               this.c_3.b(p.Q, response.f);
            }

            if ((response.b & 8) != 0) {
               this.b(response.e);
            } else if (this.o) {
               this.e();
               this.o = false;
            }
         }

         if ((response.b & 64) != 0) {
            bm metrics = response.i;
            if (metrics == null) {
               metrics = bm.a;
            }

            this.j.a(metrics);
         }
      }
   }

   /**
    * Removes field m and its presence bit from the live builder, then calls c_3.a(p.P) after
    * releasing the lock.
    */
   private void e() {
      Thread.currentThread().getName();
      synchronized (this.m) {
         y.a builder = this.m;
         if (!builder.b_4.z()) {
            builder.p();
         }

         y builderCast = (y)builder.b_4;
         builderCast.b_5 &= -4097;
         builderCast.m = y.a_7.m;
      }

      this.c_3.a(p.P);
   }

   /**
    * Writes the user agent into field B only the first time; the flag is checked and set under the
    * builder's lock, so two racing callers cannot both write.
    */
   public final void a(String userAgent) {
      synchronized (this.m) {
         if (!this.n.get()) {
            y.a properties = this.d();
            if (!properties.b_4.z()) {
               properties.p();
            }

            y finalCast = (y)properties.b_4;
            userAgent.getClass();
            finalCast.c |= 8;
            finalCast.B = userAgent;
            this.n.set(true);
         }
      }
   }

   @Override
   public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
   }

   /**
    * Passes the h provider's current value and a callback to kl.t.a; the callback takes the lock
    * itself and stores the value in field W with bit 67108864 of c.
    */
   private final void f() {
      com.google.android.libraries.navigation.internal.kl.t.a(this.h.a(), uplink -> {
         synchronized (this.m) {
            y.a builder = this.m;
            if (!builder.b_4.z()) {
               builder.p();
            }

            y finalCast = (y)builder.b_4;
            uplink.getClass();
            finalCast.W = uplink;
            finalCast.c |= 67108864;
         }
      });
   }

   /**
    * Sets field q to true; this class never sets it back to false, so it stays set for the rest of
    * the instance's life.
    */
   private final void g() {
      synchronized (this.m) {
         y.a builder = this.m;
         if (!builder.b_4.z()) {
            builder.p();
         }

         y builderCast = (y)builder.b_4;
         builderCast.b_5 |= 262144;
         builderCast.q = true;
      }
   }

   /**
    * Copies the long saved under p.cI into field X only when it is positive; 0, the default for a
    * missing key, and negative values leave X as it was. The mask -2147483648 is bit 31 of the c
    * word.
    */
   private final void h() {
      long longValue = this.c_3.a(p.cI, 0L);
      if (longValue > 0L) {
         synchronized (this.m) {
            y.a builder = this.m;
            if (!builder.b_4.z()) {
               builder.p();
            }

            y builderCast = (y)builder.b_4;
            builderCast.c |= -2147483648;
            builderCast.X = longValue;
         }
      }
   }

   /**
    * Copies the b field of the p.e message stored under p.cp into field S; when nothing is stored,
    * the builder stays as it was.
    */
   private final void i() {
      com.google.android.libraries.navigation.internal.ahd.p.e entity = this.c_3.a(p.cp, com.google.android.libraries.navigation.internal.ahd.p.e.class, null);
      if (entity != null) {
         synchronized (this.m) {
            y.a builder = this.m;
            if (!builder.b_4.z()) {
               builder.p();
            }

            y builderCast = (y)builder.b_4;
            builderCast.S = entity.b;
            builderCast.c |= 4194304;
         }
      }
   }

   /**
    * With non-empty data under p.cz, field V is reset to ap.t() and then refilled through
    * m.a(sessionData); empty data changes nothing.
    */
   private final void j() {
      String sessionData = this.c_3.a(p.cz, "");
      if (!sessionData.isEmpty()) {
         synchronized (this.m) {
            y.a builder = this.m;
            if (!builder.b_4.z()) {
               builder.p();
            }

            y builderCast = (y)builder.b_4;
            builderCast.V = com.google.android.libraries.navigation.internal.afw.ap.t();
            this.m.a(sessionData);
         }
      }
   }

   /**
    * Builds one list from d_3's current b values followed by the values from e.a(). Both provider
    * calls happen before the lock is taken; only the swap into the builder runs under it.
    */
   private final void k() {
      dy experimentList = (dy)((dy.b)((dy.b)dy.g()
         .a(this.d_3.a().b))
         .a(this.e.a()))
         .a();
      synchronized (this.m) {
         a(this.m, experimentList);
      }
   }

   /**
    * A null list leaves field u untouched; otherwise u is reset to y.r() before the new values are
    * added.
    */
   private static void a(y.a constructor, List<Integer> experiments) {
      if (experiments != null) {
         if (!constructor.b_4.z()) {
            constructor.p();
         }

         y builderCast = (y)constructor.b_4;
         builderCast.u = y.r();
         constructor.a(experiments);
      }
   }

   /**
    * Sets flag l once, and on that first call also restores field m from the id stored under p.P.
    * Later calls do nothing, because l is already true.
    */
   public final void b() {
      synchronized (this.m) {
         if (!((y)this.m.b_4).l) {
            y.a builder = this.m;
            if (!builder.b_4.z()) {
               builder.p();
            }

            y builderCast = (y)builder.b_4;
            builderCast.b_5 |= 2048;
            builderCast.l = true;
            String sessionId = this.c_3.a(p.P, null);
            // "*" is a marker, not a real session id
            if (sessionId != null && !sessionId.equals("*")) {
               y.a builder2 = this.m;
               if (!builder2.b_4.z()) {
                  builder2.p();
               }

               y builderCast2 = (y)builder2.b_4;
               sessionId.getClass();
               builderCast2.b_5 |= 4096;
               builderCast2.m = sessionId;
            }
         }
      }
   }

   /**
    * Updates the account in field d and saves it under p.R, where the static helper reads it when
    * the next instance is built.
    */
   private final void d(String user) {
      synchronized (this.m) {
         y.a builder = this.m;
         if (!builder.b_4.z()) {
            builder.p();
         }

         y builderCast = (y)builder.b_4;
         user.getClass();
         builderCast.b_5 |= 1;
         builderCast.d = user;
         this.c_3.b(p.R, user);
      }
   }

   /**
    * Sets field m with bit 4096 and saves the id under p.P, replacing any "*" marker, so a later
    * b() restores this real id; a null id throws.
    */
   public void b(String sessionId) {
      synchronized (this.m) {
         y.a builder2 = this.m;
         if (!builder2.b_4.z()) {
            builder2.p();
         }

         y builderCast2 = (y)builder2.b_4;
         sessionId.getClass();
         builderCast2.b_5 |= 4096;
         builderCast2.m = sessionId;
         this.c_3.b(p.P, sessionId);
         Thread.currentThread().getName();
      }
   }

   /**
    * True when non-empty data is stored under p.cz; a(boolean) then refreshes V instead of the
    * experiment list.
    */
   private final boolean l() {
      String sessionData = this.c_3.a(p.cz, "");
      return !sessionData.isEmpty();
   }

   /**
    * Reports whether field m is present by testing bit 4096 of b_5; every id write sets that bit,
    * and e() and b(boolean) clear it.
    */
   public final boolean c() {
      synchronized (this.m) {
         return (((y)this.m.b_4).b_5 & 4096) != 0;
      }
   }
}
