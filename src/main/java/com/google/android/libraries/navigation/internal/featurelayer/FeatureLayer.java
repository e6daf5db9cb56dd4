/*
 * Holds the features and the style for one feature type and pushes changes to a FeatureRenderer.
 * Adding or removing a feature resends the whole set through setFeatures. The style goes into a
 * map keyed by feature type; FeatureLayerManager hands the same map to every layer it creates.
 * Visibility comes from FeatureLayerAvailability at construction and in syncVisibility. While the
 * layer is invisible, its entry is kept out of the map, and each map change sends a new
 * FeatureStyleMap.
 */
package com.google.android.libraries.navigation.internal.featurelayer;

import com.google.android.gms.maps.model.FeatureLayerOptions;
import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.apilogging.ApiUsage;
import com.google.android.libraries.navigation.internal.ol.af;
import com.google.android.libraries.navigation.internal.ol.cp;
import com.google.android.libraries.navigation.internal.om.g;
import com.google.android.libraries.navigation.internal.util.ThreadChecker;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A FeatureLayer manages a set of Features of the same type.
 *
 * <p>Its public methods check the calling thread before doing any work.
 */
public final class FeatureLayer extends g {
  private final String featureType;
  private final Set<af> features;
  private final FeatureRenderer dispatcher;
  /**
   * Shared with other layers, so this layer touches only its own featureType key. The rendered
   * FeatureStyleMap covers every type in the map.
   */
  private final Map<String, cp> layersByType;
  private final FeatureLayerAvailability visibilityStore;
  private final UsageLogger logger;
  private cp style;
  /**
   * Changes only in the constructor and in syncVisibility; b() returns it.
   */
  private boolean visible;

  private final ThreadChecker threadGuard = ThreadChecker.INSTANCE;

  /** Creates a new {@code FeatureLayer} instance. This is an internal API. */
  public FeatureLayer(FeatureLayerOptions options, FeatureLayerAvailability visibilityStore,
      Map<String, cp> layersByType, FeatureRenderer dispatcher, UsageLogger logger) {
    this.featureType = options.getFeatureType();
    this.visibilityStore = visibilityStore;
    this.layersByType = layersByType;
    this.dispatcher = dispatcher;
    this.features = new HashSet<>();
    this.logger = logger;
    this.visible = visibilityStore.isAvailable(featureType);
  }

  /**
   * Failures are reported to CrashReporter and then rethrown, with checked throwables wrapped in
   * RuntimeException. The availability check runs after the renderer already has the new set.
   */
  @Override
  public final void a(af feature) {
    try {
      threadGuard.check();
      features.add(feature);
      dispatcher.setFeatures(featureType, features);
      visibilityStore.checkAvailable(featureType, "FeatureLayer");
    } catch (Throwable th) {
      CrashReporter.report(th);
      if (th instanceof RuntimeException) {
        throw (RuntimeException) th;
      } else if (th instanceof Error) {
        throw (Error) th;
      } else {
        throw new RuntimeException(th);
      }
    }
  }

  /**
   * Removing a feature that is not in the set still resends the set.
   */
  @Override
  public final void b(af feature) {
    try {
      threadGuard.check();
      features.remove(feature);
      dispatcher.setFeatures(featureType, features);
    } catch (Throwable th) {
      CrashReporter.report(th);
      if (th instanceof RuntimeException) {
        throw (RuntimeException) th;
      } else if (th instanceof Error) {
        throw (Error) th;
      } else {
        throw new RuntimeException(th);
      }
    }
  }

  /**
   * The style is kept even while the layer is invisible. It reaches the map once syncVisibility
   * finds the type available.
   */
  @Override
  public final void a(cp style) {
    threadGuard.check();
    this.style = style;
    updateLayerMap();
    logger.log(ApiUsage.ApiCall.Method.FEATURE_LAYER_SET_STYLE);
  }

  /**
   * If visible with a new style S, the entry becomes S and styles are resent. If invisible, the
   * entry is removed, and styles are resent only if an entry existed. The comparison is by
   * reference, so setting the same style object again sends nothing.
   */
  private void updateLayerMap() {
    // If the layer isn't visible, its style is removed from the map.
    cp layer = this.visible ? this.style : null;

    if (!visible) {
      visibilityStore.checkAvailable(featureType, "FeatureLayer");
    }

    if (layer != this.layersByType.get(featureType)) {
      if (layer != null) {
        layersByType.put(featureType, layer);
      } else {
        layersByType.remove(featureType);
      }
      // Built from the whole shared map, so it carries the style of every visible type.
      FeatureStyleMap template = new FeatureStyleMap(eb.a(layersByType));
      dispatcher.setStyles(template);
    }
  }

  @Override
  public final boolean b() {
    threadGuard.check();
    return this.visible;
  }

  /**
   * Synchronizes the in-memory visibility with the store.
   */
  void syncVisibility() {
    // FeatureLayerManager calls this for each layer from its a(l). It does no thread check, and it
    // touches the map only when visibility flips.
    boolean newVisibility = this.visibilityStore.isAvailable(featureType);
    if (newVisibility != this.visible) {
      this.visible = newVisibility;
      updateLayerMap();
    }
  }

  @Override
  public final String a() {
    return featureType;
  }

}
