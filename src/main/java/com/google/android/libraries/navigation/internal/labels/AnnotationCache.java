/*
 * Remembers, for each source label, the annotated label built from a set of annotations, so it can
 * be reused while that set stays the same. store adds or refreshes an entry stamped with the
 * current generation. lookup returns the stored label only for a matching annotation set, and
 * restamps the entry. evictStale drops entries with an old stamp and then advances the generation.
 */
package com.google.android.libraries.navigation.internal.labels;

import com.google.android.libraries.navigation.internal.aif.es;
import com.google.android.libraries.navigation.internal.aif.fw;
import com.google.android.libraries.navigation.internal.aif.fy;
import com.google.android.libraries.navigation.internal.tiledata.Annotation;

import java.util.Collection;

public final class AnnotationCache {
    private int generation = 0;
    private int hitCount = 0;
    private int sizeMismatchCount = 0;
    private int missCount = 0;
    public final fy<Label, CachedAnnotatedLabel> cache = new fy<>(1000);

    public final Label lookup(Label label, Collection<Annotation> collection) {
        CachedAnnotatedLabel entry = (CachedAnnotatedLabel) this.cache.get(label);
        if (entry == null) {
            this.missCount++;
            return null;
        }
        // Equal size plus containment of each element counts as a match, so stored {a,b} matches a
        // query of {b,a}, while {a} or {a,c} miss; both failures add to sizeMismatchCount.
        if (collection.size() != entry.annotations.size()) {
            this.sizeMismatchCount++;
            return null;
        }
        for (Annotation annotation : collection) {
            if (!entry.annotations.contains(annotation)) {
                this.sizeMismatchCount++;
                return null;
            }
        }
        this.hitCount++;
        // Restamping on a hit keeps the entry alive through the next evictStale.
        entry.generation = this.generation;
        return entry.label;
    }

    // Drops every entry that was not looked up or stored since the previous call.
    public final void evictStale() {
        es iterator = this.cache.d().b();
        while (iterator.hasNext()) {
            if (((CachedAnnotatedLabel) ((fw) iterator.next()).getValue()).generation != this.generation) {
                iterator.remove();
            }
        }
        this.cache.size();
        this.generation++;
    }

    public final void store(Label label, Collection<Annotation> collection, Label label2) {
        CachedAnnotatedLabel entry = (CachedAnnotatedLabel) this.cache.get(label);
        if (entry == null) {
            this.cache.put(label, new CachedAnnotatedLabel(label2, collection, this.generation));
        } else {
            entry.update(label2, collection, this.generation);
        }
    }
}
