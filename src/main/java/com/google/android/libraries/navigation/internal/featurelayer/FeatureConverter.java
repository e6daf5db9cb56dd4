/*
 * Builds a PlaceFeature from a map annotation's key-value pairs. It returns null unless both a
 * feature type and an entity id are found.
 */
package com.google.android.libraries.navigation.internal.featurelayer;

import com.google.android.gms.maps.model.Feature;
import com.google.android.gms.maps.model.PlaceFeature;
import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.aad.ed;
import com.google.android.libraries.navigation.internal.mapproto.MapAnnotation;

/**
 * Convert from annotation proto to Feature type.
 */
public final class FeatureConverter {

  /**
   * Long and short keys map to the same type name, so "admin1" and "a1" both give
   * ADMINISTRATIVE_AREA_LEVEL_1.
   */
  private static final eb<String, String> featureAliases =
      new
      ed<String, String>()
          .a("admin1", "ADMINISTRATIVE_AREA_LEVEL_1")
          .a("a1", "ADMINISTRATIVE_AREA_LEVEL_1")
          .a("admin2", "ADMINISTRATIVE_AREA_LEVEL_2")
          .a("a2", "ADMINISTRATIVE_AREA_LEVEL_2")
          .a("country", "COUNTRY")
          .a("c", "COUNTRY")
          .a("locality", "LOCALITY")
          .a("l", "LOCALITY")
          .a("postalCode", "POSTAL_CODE")
          .a("p", "POSTAL_CODE")
          .c();

    public static Feature toFeature(MapAnnotation annotation) {
        String featureType = null;
        String entityId = null;
        // Later pairs overwrite earlier ones, so the last match wins. An alias key sets the type
        // whatever its value. "_?f" instead looks up its value, so ("_?f","c") gives COUNTRY. The
        // id comes from "placeid" or "_?p".
        for (MapAnnotation.KeyValue kv : annotation.keyValues) {
          if (featureAliases.containsKey(kv.key)) {
            featureType = featureAliases.get(kv.key);
          } else if (kv.key.equals("_?f")) {
            featureType = featureAliases.get(kv.value);
          } else if (kv.key.equals("placeid") || kv.key.equals("_?p")) {
            entityId = kv.value;
          }
        }

        PlaceFeature feature;
        // For example, [("c","x"),("placeid","P1")] yields PlaceFeature("COUNTRY","P1"). Dropping
        // the placeid pair makes the method return null.
        if (featureType != null && entityId != null) {
          feature = new PlaceFeature(featureType, entityId);
        } else {
          return null;
        }

        return feature;
    }
}
