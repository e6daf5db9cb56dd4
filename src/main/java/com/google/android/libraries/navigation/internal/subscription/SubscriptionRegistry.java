/*
 * Keeps, per subscription key, a counted collection of subscriptions and a set of listener
 * bindings, and tells listeners when the transform ids derived for their keys differ from what
 * their source expects. updateListeners adds a listener by binding it under each key of its
 * source's transform map and then registering the source's features. It removes one by
 * unregistering the features and then dropping the bindings. Keys picked out while registering or
 * unregistering go to notifyChanged, which re-checks each bound listener through hasChanged.
 * getCached and hasChanged derive current ids through lookup under the subscriptionsById lock.
 */
package com.google.android.libraries.navigation.internal.subscription;

import android.util.LongSparseArray;

import com.google.android.libraries.navigation.internal.aab.ae;
import com.google.android.libraries.navigation.internal.aad.ah;
import com.google.android.libraries.navigation.internal.aad.ao;
import com.google.android.libraries.navigation.internal.aad.ci;
import com.google.android.libraries.navigation.internal.aad.do_;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.aad.js;
import com.google.android.libraries.navigation.internal.ael.bc;
import com.google.android.libraries.navigation.internal.ael.cs;
import com.google.android.libraries.navigation.internal.ael.cv;
import com.google.android.libraries.navigation.internal.ael.de;
import com.google.android.libraries.navigation.internal.ael.q;
import com.google.android.libraries.navigation.internal.aid.cy;
import com.google.android.libraries.navigation.internal.aid.da;
import com.google.android.libraries.navigation.internal.aid.dd;
import com.google.android.libraries.navigation.internal.aif.fa;
import com.google.android.libraries.navigation.internal.qf.m;
import com.google.android.libraries.navigation.internal.qf.o;
import com.google.android.libraries.navigation.internal.ro.n;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SubscriptionRegistry implements SubscriptionLookup {
  /**
   * Id set used for a subscription that qm.a.a matches against the current state, in place of its
   * own transform ids.
   */
  private static final eu<Integer> DEFAULT_TRANSFORM_IDS = eu.a(Integer.valueOf(de.c.TRANSFORM_UNKNOWN.d));
  /**
   * A map from subscription key to a set of listeners that should be notified when a subscription
   * with that key changes.
   */
  private final Map<Long, Set<ListenerBinding>> listenersByKey;
  /**
   * Its monitor guards every access. listenersByKey has its own monitor, the two are never held
   * together, and listener callbacks run with neither held.
   */
  private final LongSparseArray<do_<SubscriptionEntry>> subscriptionsById;
  private final m stateSource;
  private final com.google.android.libraries.navigation.internal.aig.a<String> tagSource;
  private final com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.sp.d> listenerSource;
  /**
   * When false, updateListeners, addListener and removeListener do nothing and hasChanged reports
   * no change; getCached still answers.
   */
  private final boolean enabled;
  public static SubscriptionRegistry create(o requestOptions,
                                            com.google.android.libraries.navigation.internal.aig.a<String> tagSource,
                                            com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.sp.d> frameBuilderSource) {
    // Enabled only when requestOptions.b().s() is true and requestOptions.c().g() is false;
    // requestOptions.c() also becomes the state source.
    boolean enabled = requestOptions.b().s()
        && !requestOptions.c().g();
    return new SubscriptionRegistry(enabled, requestOptions.c(), tagSource, frameBuilderSource);
  }
  @Override
  public final da getCached(long subKey) {
    m frameCtx = stateSource;
    String tag = tagSource.a();
    da state = frameCtx.d();
    synchronized (subscriptionsById) {
      return lookup(state, subKey);
    }
  }
  private final da lookup(da state, long subKey) {
    ah<SubscriptionEntry> entries = subscriptionsById.get(subKey);
    // A key never registered yields dd.a. A set left empty reaches the same result through the
    // isEmpty check below.
    if (entries == null) {
      return dd.a;
    }
    da style = new cy(entries.size() * 2);
    for (SubscriptionEntry entry : entries) {
      // Subscriptions that qm.a.a matches contribute only the default id. Others contribute the
      // ids in d.e.b, but only when d.b has the 4 flag set, and an absent d or e falls back to the
      // defaults bc.a and q.a.
      if (com.google.android.libraries.navigation.internal.qm.a.a(entry.subscription, state)) {
        style.addAll(DEFAULT_TRANSFORM_IDS);
        continue;
      }
      cs sub = entry.subscription;
      if (((sub.d == null ? bc.a : sub.d).b & 4) != 0) {
        cs sub2 = entry.subscription;
        bc options = sub2.d == null ? bc.a : sub2.d;
        style.addAll((options.e == null ? q.a : options.e).b);
      }
    }
    // For example, one matched entry plus one entry without the flag gives just the default id,
    // while no ids at all give dd.a rather than an empty wrapped set.
    return style.isEmpty() ? dd.a : dd.a(style);
  }
  private SubscriptionRegistry(boolean enabled,
                               m stateSource,
                               com.google.android.libraries.navigation.internal.aig.a<String> tagSource,
                               com.google.android.libraries.navigation.internal.ahg.a<com.google.android.libraries.navigation.internal.sp.d> frameBuilderSource) {
    this.enabled = enabled;
    this.listenersByKey = new HashMap<>();
    this.subscriptionsById = new LongSparseArray();
    this.stateSource = stateSource;
    this.tagSource = tagSource;
    this.listenerSource = frameBuilderSource;
  }
  public final void updateListeners(n listener, List<SubscriptionSource> added,
                                    List<SubscriptionSource> removed) {
    if (!enabled) {
      return;
    }
    // Additions run before removals, so a source listed in both ends up unbound.
    for (SubscriptionSource source : added) {
      addListener(listener, source);
    }
    for (SubscriptionSource source : removed) {
      removeListener(listener, source);
    }
  }
  private final void registerSubscriptions(dy<cs> features) {
    List<Long> keys = new ArrayList<>();
    m stateSource = this.stateSource;
    String tag = tagSource.a();
    da state = stateSource.d();
    synchronized (subscriptionsById) {
      for (cs sub : features) {
        // Features whose c.b lacks the 1 flag, or that qm.a.b rejects for the current state, are
        // not registered.
        if (((sub.c == null ? cv.a : sub.c).b & 1) == 0) {
          continue;
        }
        if (!com.google.android.libraries.navigation.internal.qm.a.b(sub, state)) {
          continue;
        }
        long id = (sub.c == null ? cv.a : sub.c).c;
        ao entries = subscriptionsById.get(id);
        // A new id gets a collection from do_.b(3) before the add.
        if (entries == null) {
          entries = do_.b(3);
          ((LongSparseArray) subscriptionsById).put(id, entries);
        }
        // The id is queued for notification only when a returns 0; a nonzero result notifies
        // nobody.
        if (entries.a(new SubscriptionEntry(sub), 1) == 0) {
          keys.add(id);
        }
      }
    }
    // Notification runs after the lock is released.
    notifyChanged(keys);
  }
  private final void addListener(n listener, SubscriptionSource source) {
    if (!enabled) {
      return;
    }
    com.google.android.libraries.navigation.internal.aad.eb<Long, da> transformIds = source.getTransformMap();
    // Before binding, the listener gets its source's style at once if any of its keys already
    // differs from what the source expects.
    if (hasChanged(transformIds)) {
      listener.a(source.getStyle());
    }
    synchronized (listenersByKey) {
      for (Map.Entry<Long, da> transform : transformIds.entrySet()) {
        Set<ListenerBinding> listeners = listenersByKey.get(transform.getKey());
        if (listeners == null) {
          listeners = new HashSet<>();
          listenersByKey.put(transform.getKey(), listeners);
        }
        // The same binding goes under every key of the transform map, so a change to any of those
        // keys reaches this listener.
        listeners.add(new ListenerBinding(listener, source));
      }
    }
    // Registering after binding puts this listener among those re-checked for keys its own
    // features add.
    registerSubscriptions(source.getFeatures());
  }
  private final void notifyChanged(List<Long> keys) {
    // Affected listeners are collected into a set so that each one is notified at most once.
    Set<ListenerBinding> updated = new fa<>();
    ArrayList<cs> frameSubs = new ArrayList<>();

    synchronized (listenersByKey) {
      // Listener sets are copied out under this lock, so the callbacks below run without it.
      for (Long key : keys) {
        Set<ListenerBinding> listeners = listenersByKey.get(key);
        if (listeners != null) {
          updated.addAll(listeners);
        }
      }
    }
    LongSparseArray<eu<Integer>> transformsById = new LongSparseArray<>(keys.size());
    m stateSource = this.stateSource;
    String tag = tagSource.a();
    da state = stateSource.d();
    synchronized (subscriptionsById) {
      for (Long key : keys) {
        ah<SubscriptionEntry> subs = subscriptionsById.get(key);
        if (subs != null) {
          // Each key's subscriptions are appended to frameSubs for the qm.a.a call at the end.
          ci.a((Iterable<? extends SubscriptionEntry>) subs).a(
              (ae<SubscriptionEntry, cs>) (entry -> entry.subscription)).a(frameSubs);
          ds<Integer> styleKeys = eu.c(subs.size() * 2);
          for (SubscriptionEntry sub : subs) {
            if (com.google.android.libraries.navigation.internal.qm.a.a(sub.subscription, state)) {
              styleKeys.a(DEFAULT_TRANSFORM_IDS);
              continue;
            }
            bc options = sub.subscription.d == null ? bc.a : sub.subscription.d;
            styleKeys.a((options.e == null ? q.a : options.e).b);
          }
          transformsById.append(key, (eu<Integer>) styleKeys.a());
        }
      }
    }
    // With no bound listeners for the keys, neither the per-listener checks nor the final qm.a.a
    // call happen.
    if (!updated.isEmpty()) {
      for (ListenerBinding listener : updated) {
        // A listener is called only when hasChanged finds at least one key whose current ids
        // differ from its source's; otherwise it is skipped even though a key it watches was
        // queued.
        if (hasChanged(listener.getTransformMap())) {
          listener.listener.a(listener.getStyle());
        }
      }
      // Called once per notification with all gathered subscriptions, the state and the object
      // from listenerSource.
      com.google.android.libraries.navigation.internal.qm.a.a(frameSubs, state, listenerSource.a());
    }
  }
  private final void unregisterSubscriptions(dy<cs> features) {
    List<Long> ids = new ArrayList();

    synchronized (subscriptionsById) {
      for (cs sub : features) {
        // Only features with the 1 flag in c.b are handled, matching the first check in
        // registerSubscriptions; the qm.a.b state check is not repeated.
        if (((sub.c == null ? cv.a : sub.c).b & 1) != 0) {
          js<SubscriptionEntry> entries = subscriptionsById.get(
              (sub.c == null ? cv.a : sub.c).c);
          if (entries != null
              && entries.b(new SubscriptionEntry(sub), 1) == 1) {
            ids.add((sub.c == null ? cv.a : sub.c).c);
          }
        }
      }
    }
    notifyChanged(ids);
  }
  private final void removeListener(n listener, SubscriptionSource source) {
    if (!enabled) {
      return;
    }
    // Unregistering first lets this listener, still bound, be re-checked for the keys its features
    // release.
    unregisterSubscriptions(source.getFeatures());
    synchronized (listenersByKey) {
      for (Map.Entry<Long, da> transform : source.getTransformMap().entrySet()) {
        Set<ListenerBinding> listeners = listenersByKey.get(transform.getKey());
        if (listeners != null) {
          listeners.remove(new ListenerBinding(listener, source));
        }
        // A key is dropped when its set is missing or now empty, so listenersByKey keeps no empty
        // sets.
        if (listeners == null || listeners.isEmpty()) {
          listenersByKey.remove(transform.getKey());
        }
      }
    }
  }
  private final boolean hasChanged(com.google.android.libraries.navigation.internal.aad.eb<Long, da> newStylesById) {
    if (!enabled) {
      return false;
    }

    m stateSource = this.stateSource;
    String tag = tagSource.a();
    da state = stateSource.d();
    synchronized (subscriptionsById) {
      // Returns true at the first key whose current ids differ; an empty map gives false.
      for (Map.Entry<Long, da> style : newStylesById.entrySet()) {
        da oldStyles = lookup(state, style.getKey());
        if (!oldStyles.equals(style.getValue())) {
          return true;
        }
      }
      return false;
    }
  }
}
