package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.aab.av;

import java.util.Map;

public final class StyleMerger {
    /**
     * Put new style of a segment into the map. If the segment already exists, the new style will be
     * merged into the existing one. Otherwise it will just be placed in the map.
     *
     * @param map Map of segment id to an (optional) merged style.
     * @param key Id of the segment.
     * @param newStyle Style to be added to the segment.
     */
    public static void putOrMerge(Map<Integer, PolylineStyle> map, 
                                    int key, 
                                    PolylineStyle newStyle) {
        // The new style is passed first to merge, so its set values override the stored ones. The
        // stored style only fills fields the new one leaves unset.
        if (map.containsKey(key)) {
            PolylineStyle value = av.a(map.get(key));
            map.put(key, PolylineStyle.merge(newStyle, value));
        } else {
            map.put(key, newStyle);
        }
    }
}
