package com.google.android.libraries.navigation.internal.featurelayer;

import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.aad.ky;

import java.util.HashSet;
import java.util.Set;

/** Fetches and tracks changes to the feature types for a key. */
public final class FeatureTypeTracker {

  /** A set of feature types used for address-like keys. */
  private static final eu<String> addressFeatureTypes = eu.a(
      "ADMINISTRATIVE_AREA_LEVEL_1",
      "ADMINISTRATIVE_AREA_LEVEL_2",
      "COUNTRY",
      "LOCALITY",
      "POSTAL_CODE");

  /** The list of registered listeners for feature type changes. */
  private final Set<FeatureTypeListener> listeners = new HashSet<>();

  /** The key the feature types are looked up for. */
  private final String key;

  /** The provider used to query the feature types for the key. */
  private final FeatureTypeProvider provider;

  /** The current feature types for the key. */
  public eu<String> featureTypes;

  /**
   * featureTypes starts as the unspecified marker, so the first update compares against it.
   * Listeners aren't notified by this initial update.
   */
  public FeatureTypeTracker(String key, FeatureTypeProvider provider) {
    super();
    this.featureTypes = eu.a("FEATURE_TYPE_UNSPECIFIED");
    this.key = key;
    this.provider = provider;

    // Populate the initial set of feature types.
    updateFeatureTypes();
  }

  public final void addListener(FeatureTypeListener listener) {
    this.listeners.add(listener);
  }

  public final void clearListeners() {
    this.listeners.clear();
  }

  /**
   * The set argument isn't passed on. Listeners read featureTypes themselves.
   */
  private final void notifyListeners(Set<String> featureTypes) {
    for (FeatureTypeListener listener : this.listeners) {
      listener.notifyChanged();
    }
  }

  /**
   * Listeners hear only about real changes, never about a reply equal to the stored set.
   */
  final void refresh() {

    // If the feature types have changed, notify the listeners.
    if (updateFeatureTypes()) {
      notifyListeners(this.featureTypes);
    }
  }

  /** Returns whether the feature types have changed. */
  private final boolean updateFeatureTypes() {

    // If the provider returns the unspecified set again, fall back to the empty set for an
    // empty key and to the address feature types otherwise.
    eu interactedFeatureTypes = this.provider.getFeatureTypes(this.key);
    // The fallback applies only when the reply contains the marker and equals the stored set. On
    // the very first update, a provider reply of exactly the marker set qualifies.
    if (interactedFeatureTypes.contains("FEATURE_TYPE_UNSPECIFIED")
        && interactedFeatureTypes.equals(this.featureTypes)) {
      if (com.google.android.libraries.navigation.internal.aab.at.d(this.key)) {
        interactedFeatureTypes = ky.a;
      } else {
        interactedFeatureTypes = addressFeatureTypes;
      }
    }

    // We want to avoid the useless transition to an unspecified set.
    if (interactedFeatureTypes.equals(this.featureTypes)
        || interactedFeatureTypes.contains("FEATURE_TYPE_UNSPECIFIED")) {
      return false;
    }

    // Store the new set of feature types.
    this.featureTypes = interactedFeatureTypes;
    return true;
  }
}
