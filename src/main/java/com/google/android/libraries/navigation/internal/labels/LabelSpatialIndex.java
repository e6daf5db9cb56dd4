/*
 * Picks which labels to keep when several fall into the same grid cell at a zoom level. setLabels
 * stores the zoom, sorts the labels into those with a feature id and those without, and clears the
 * cell map. collectLabels then puts every label into a cell, lets priority settle each conflict,
 * and adds the winners to the caller's list.
 */
package com.google.android.libraries.navigation.internal.labels;

import com.google.android.libraries.geo.mapcore.api.model.TimeRange;
import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.abb.h;
import com.google.android.libraries.navigation.internal.aie.cz;
import com.google.android.libraries.navigation.internal.aie.de;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LabelSpatialIndex {
    private int zoomLevel;
    private final cz<Label> labelsById = new de();
    private final List<Label> unkeyedLabels = new ArrayList();
    private final cz<Label> labelsByCell = new de();

    /**
     * Priorities are compared with the arguments swapped, then hash codes; in indexByCell a result
     * above 0 replaces the existing label.
     */
    private static int compareByPriority(Label label, Label label2) {
        int byPriority = h.a(label2.getPriority(), label.getPriority());
        return byPriority != 0 ? byPriority : h.a(label.hashCode(), label2.hashCode());
    }

    final Label findById(Label label) {
        return this.labelsById.a(label.getFeatureId());
    }

    // Keeps one label per grid cell; the cells halve in size with each zoom level.
    final void indexByCell(Label label) {
        av.a(label);
        if (!label.getAnchor().d()) {
            return;
        }
        TimeRange timeRange = av.a(label.getAnchor().b()).position;
        // Cell size is 2^30 shifted right by the zoom and split 30 ways per axis; at zoom 10 f is
        // 1048576, so x 2097152 gives cell x 60. The x cell fills the high 32 bits of the key and
        // the masked y cell the low 32 bits.
        float f = 1073741824 >> this.zoomLevel;
        long cellX = (int) ((timeRange.x / f) * 30.0f);
        long cellKey = (cellX << 32) | (((int) ((timeRange.y / f) * 30.0f)) & 4294967295L);
        Label existing = this.labelsByCell.d(cellKey);
        if (existing == null || compareByPriority(existing, av.a(label)) > 0) {
            this.labelsByCell.a(cellKey, label);
        }
    }

    final void collectLabels(List<Label> list) {
        Iterator iterator = this.labelsById.b().a();
        while (iterator.hasNext()) {
            indexByCell((Label) iterator.next());
        }
        for (Label label : this.unkeyedLabels) {
            indexByCell(label);
        }
        list.addAll(this.labelsByCell.b());
    }

    final void setLabels(int i, List<Label> labels) {
        // Negative zooms are clamped to 0, which keeps the shift in indexByCell non-negative.
        this.zoomLevel = Math.max(0, i);
        this.labelsById.clear();
        this.unkeyedLabels.clear();
        for (Label next : labels) {
            if (next.getFeatureId() != 0) {
                this.labelsById.a(next.getFeatureId(), next);
            } else {
                this.unkeyedLabels.add(next);
            }
        }
        // The cell map is emptied here, so the next collectLabels rebuilds it from the new labels
        // only.
        this.labelsByCell.clear();
    }
}
