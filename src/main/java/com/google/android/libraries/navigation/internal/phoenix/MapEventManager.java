/*
 * Routes map input to client listeners. attach stores the map and registers the level thresholds,
 * the OverlayCandidateSelector and a new MapEventListener on it; detach clears two registrations
 * with null. Tap, long-press and POI listeners live in single fields set by the setters.
 * Feature-click listeners are kept per feature type, and the selector's feature and POI clicks are
 * turned on only while some listener exists. A RemoteException from any listener is rethrown as
 * RuntimeRemoteException. onLongPress and onPoiClick call toolbar.a() in a finally block.
 */
package com.google.android.libraries.navigation.internal.phoenix;

import android.os.RemoteException;

import com.google.android.gms.maps.model.Feature;
import com.google.android.gms.maps.model.FeatureClickEvent;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.aad.dm;
import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.aad.le;
import com.google.android.libraries.navigation.internal.acj.aa;
import com.google.android.libraries.navigation.internal.acj.r;
import com.google.android.libraries.navigation.internal.featurelayer.bs;
import com.google.android.libraries.navigation.internal.featurelayer.ew;
import com.google.android.libraries.navigation.internal.ael.bk;
import com.google.android.libraries.navigation.internal.ol.af;
import com.google.android.libraries.navigation.internal.ol.av;
import com.google.android.libraries.navigation.internal.ol.az;
import com.google.android.libraries.navigation.internal.ol.bn;
import com.google.android.libraries.navigation.internal.qe.ab;
import com.google.android.libraries.navigation.internal.qe.ad;
import com.google.android.libraries.navigation.internal.qe.ae;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * MapEventManager dispatches map events to the appropriate listener.
 */
public final class MapEventManager {

  private final ConversionUtils conversionUtils;
  private final ew toolbar;
  private final OverlayRendererManager rendererManager;
  /**
   * An entry may hold an empty set; onFeatureClick skips such entries, and they do not count when
   * setFeatureClickListeners decides whether feature clicks are enabled.
   */
  private final Map<String, Set<af>> listenersByFeatureType;
  private final aa uiThreadChecker;
  /**
   * Built from rendererManager in the constructor. onFeatureClick reads its clicked features and
   * then clears them, and the setters pass it the enable flags.
   */
  private final OverlayCandidateSelector featureSource;
  /**
   * Null until attach and after detach; detach reads it to undo the registrations.
   */
  private ab googleMap;
  private av longPressListener;
  private az tapListener;
  private bn poiListener;

  public MapEventManager(OverlayRendererManager rendererManager, ew toolbar) {
    this(rendererManager, toolbar, aa.a, ConversionUtils.INSTANCE);
  }

  private MapEventManager(
      OverlayRendererManager rendererManager,
      ew toolbar,
      aa uiThreadChecker,
      ConversionUtils conversionUtils) {
    this.rendererManager =
        r.a(rendererManager, "MapEventManagerPhoenix.overlayRendererManagerPhoenix");
    this.toolbar = r.a(toolbar, "MapToolbar");
    this.uiThreadChecker =
        r.a(uiThreadChecker, "MapEventManagerPhoenix.uiThreadChecker");
    this.conversionUtils = r.a(conversionUtils, "conversionUtils");
    this.featureSource = new OverlayCandidateSelector(this.rendererManager);
    this.longPressListener = null;
    this.tapListener = null;
    this.listenersByFeatureType = new HashMap<>();
  }

  public final void clearFeatureClickListeners() {
    uiThreadChecker.a();
    listenersByFeatureType.clear();
  }

  /**
   * Delegates click events to the correct listeners, per the client.
   */
  public final void onFeatureClick(y point) {
    // When this check fails, the method does nothing at all, the thread check included.
    if (com.google.android.libraries.navigation.internal.ahm.l.b()) {
      uiThreadChecker.a();
      eu<com.google.android.libraries.navigation.internal.agn.a> features =
          featureSource.getClickedFeatures();
      // Returning here leaves clearClickedFeatures uncalled for this click.
      if (features.isEmpty()) {
        // No clickable features.
        return;
      }
      // Features are grouped by getFeatureType(); controllers for which bs.a returns null are left
      // out.
      le<String, Feature> featuresByType = buildFeatureMap(features);

      // For each feature type with listeners, notify them of the matching features.
      for (String featureType : listenersByFeatureType.keySet()) {
        Set<af> listeners = listenersByFeatureType.get(featureType);
        if (listeners.isEmpty()) {
          continue;
        }
        if (!featuresByType.d(featureType)) {
          continue;
        }
        // One event per type, holding the click point and a fresh list of that type's features.
        // For example, two "x" features and one "y" feature, with listeners only for "x", give one
        // event with two features.
        FeatureClickEvent clickEvent =
            new FeatureClickEvent(
                ConversionUtils.toLatLng(point.g()),
                new ArrayList<>(featuresByType.e(featureType)));
        for (af listener : listeners) {
          try {
            listener.a(clickEvent);
          } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
          }
        }
      }
      // Reached only when every listener returns without throwing.
      featureSource.clearClickedFeatures();
    }
  }

  /**
   * Notifies the correct tap listener, if present, that a tap event has taken place.
   */
  final void onTap(y point) {
    uiThreadChecker.a();
    r.a(point, "point");
    // Read once into a local, so the null check and the call use the same listener.
    az tapListener = this.tapListener;
    if (tapListener == null) {
      return;
    }
    try {
      tapListener.a(ConversionUtils.toLatLng(point.g()));
    } catch (RemoteException e) {
      throw new RuntimeRemoteException(e);
    }
  }

  final void onLongPress(y point) {
    uiThreadChecker.a();
    r.a(point, "point");
    LatLng position = ConversionUtils.toLatLng(point.g());

    // The selection is cleared before the listener runs, whether or not a listener is set.
    rendererManager.clearSelection();
    try {
      if (longPressListener != null) {
        try {
          longPressListener.a(position);
        } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
        }
      }
    } finally {
      // In finally, so it runs even when the listener throws RuntimeRemoteException.
      toolbar.a();
    }
  }

  public final void hideToolbar() {
    uiThreadChecker.a();
    toolbar.a();
  }

  /**
   * Notifies the POI listener, if present, that a POI has been clicked.
   */
  public final void onPoiClick(bk featureToPoiMapper, y point) {
    uiThreadChecker.a();

    try {
      if (poiListener != null) {
        // The conversion can return null; then no listener is called, but toolbar.a() still runs.
        PointOfInterest poi = ConversionUtils.toPointOfInterest(featureToPoiMapper, point);
        if (poi != null) {
          try {
            poiListener.a(poi);
          } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
          }
        }
      }
    } finally {
      toolbar.a();
    }
  }

  public final void detach() {
    uiThreadChecker.a();
    ab googleMap = this.googleMap;
    // Returns early when not attached, so a second detach has no effect.
    if (googleMap == null) {
      return;
    }
    // The null casts pick which overload of a is called, one for ae and one for ad.
    googleMap.a((ae) null);
    this.googleMap.a((ad) null);
    this.googleMap = null;
  }

  public final void attach(ab googleMap) {
    uiThreadChecker.a();
    // The map is stored before registration, so a later detach can reach it.
    this.googleMap = r.a(googleMap, "MapEventManagerPhoenix.phoenixGoogleMap");
    googleMap.a(OverlayCandidateSelector.levelThresholds);
    googleMap.a(featureSource);
    // Each attach creates a new MapEventListener bound to this manager.
    googleMap.a(new MapEventListener(this));
  }

  public final void setFeatureClickListeners(String featureType, Set<af> listeners) {
    uiThreadChecker.a();
    // Replaces any set stored for this type. An empty set keeps the key but counts as no listener.
    listenersByFeatureType.put(featureType, listeners);

    boolean hasFeatureListeners = false;
    // Scans every type, so feature clicks stay enabled while any type has a listener. For example,
    // setting "a" to an empty set while "b" has one leaves them on.
    for (Set<af> listenerSet : listenersByFeatureType.values()) {
      if (!listenerSet.isEmpty()) {
        hasFeatureListeners = true;
      }
    }
    featureSource.setFeatureClicksEnabled(hasFeatureListeners);
  }

  public final void setLongPressListener(av listener) {
    uiThreadChecker.a();
    this.longPressListener = listener;
  }

  public final void setTapListener(az listener) {
    uiThreadChecker.a();
    this.tapListener = listener;
  }

  public final void setPoiListener(bn listener) {
    uiThreadChecker.a();
    // A null listener turns POI clicks off in the selector before the field is cleared.
    featureSource.setPoiClicksEnabled(listener != null);
    this.poiListener = listener;
  }

  private static le<String, Feature> buildFeatureMap(
      Set<com.google.android.libraries.navigation.internal.agn.a> featureControllerSet) {
    le<String, Feature> featuresByType = new dm<>();
    for (com.google.android.libraries.navigation.internal.agn.a featureController : featureControllerSet) {
      Feature feature = bs.a(featureController);
      if (feature != null) {
        // Features that share a type collect under one key; three features of one type become
        // three values there.
        featuresByType.a(feature.getFeatureType(), feature);
      }
    }
    return featuresByType;
  }
}
