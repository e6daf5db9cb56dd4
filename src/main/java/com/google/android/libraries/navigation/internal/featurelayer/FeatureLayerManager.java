package com.google.android.libraries.navigation.internal.featurelayer;

import android.os.RemoteException;

import com.google.android.gms.maps.model.FeatureLayerOptions;
import com.google.android.libraries.navigation.internal.ol.at;
import com.google.android.libraries.navigation.internal.ol.cp;
import com.google.android.libraries.navigation.internal.om.l;

import java.util.HashMap;
import java.util.Map;

/**
 * The FeatureLayerManager handles global operations on all feature layers, like refreshing all, or
 * creating a feature layer.
 */
public final class FeatureLayerManager implements at {
  /**
   * One layer per feature type. A later request for the same type returns the first layer and
   * ignores its other options.
   */
  private final Map<String, FeatureLayer> featureLayers = new HashMap<>();
  /**
   * This map is shared by reference with every layer. Each layer writes only its own type's entry
   * but publishes the whole map.
   */
  private final Map<String, cp> styles = new HashMap<>();
  private final FeatureLayerAvailability layerSettings;
  private final FeatureRenderer featureStore;
  private final UsageLogger eventLogger;

  /**
   * Create (or return an existing) FeatureLayer that respects the given {@code layerOptions}.
   */
  final FeatureLayer getOrCreateLayer(FeatureLayerOptions layerOptions) {
    String featureType = layerOptions.getFeatureType();
    if (!featureLayers.containsKey(featureType)) {
      FeatureLayer featureLayer =
          new FeatureLayer(layerOptions, layerSettings, styles, featureStore, eventLogger);
      featureLayers.put(featureType, featureLayer);
    }
    return featureLayers.get(featureType);
  }

  /** Creates a new {@code FeatureLayerManager} instance. */
  FeatureLayerManager(FeatureLayerAvailability layerSettings, FeatureRenderer featureStore,
      UsageLogger eventLogger) {
    this.layerSettings = layerSettings;
    this.featureStore = featureStore;
    this.eventLogger = eventLogger;
  }

  /**
   * Every layer re-reads its availability. Only layers whose visibility changed republish styles.
   */
  @Override
  public final void a(l listener) throws RemoteException {
    for (FeatureLayer featureLayer : featureLayers.values()) {
      featureLayer.syncVisibility();
    }
  }
}
