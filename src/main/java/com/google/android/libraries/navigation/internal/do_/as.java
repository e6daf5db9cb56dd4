/*
 * Wraps the segment list built by ar.a() for iteration; the static a starts an ar for a route and
 * config.
 */
package com.google.android.libraries.navigation.internal.do_;

import java.util.Iterator;
import java.util.List;

public final class as implements Iterable<ao> {

    private final List<ao> segments;

    public static ar a(
            com.google.android.libraries.navigation.internal.cu.ap r,
            com.google.android.libraries.navigation.internal.iy.h config) {
        return new ar(r, config);
    }

    @Override
    public Iterator<ao> iterator() {
        return this.segments.iterator();
    }

    /**
     * Keeps the given list itself.
     */
    as(List<ao> items) {
        this.segments = items;
    }
}
