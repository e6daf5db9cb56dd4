package com.google.android.libraries.navigation.internal.featurelayer;

/** A listener that monitors feature type changes. */
public interface FeatureTypeListener {

  /** Invoked when the tracked feature type set changes. */
  void notifyChanged();
}
