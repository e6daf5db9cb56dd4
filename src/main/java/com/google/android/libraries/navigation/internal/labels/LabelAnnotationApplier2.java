/*
 * Indexes a list of tile annotations once, then tells each label which annotations apply to it,
 * keeping one annotation per content type id. The constructor drops annotations with an excluded
 * type id, those the filter rejects, those out of zoom range and those whose required feature is
 * absent. It then files feature-keyed annotations under their feature id and attribute-targeted
 * ones in a list. getAnnotationsFor takes the label's keyed array, merges in attribute-targeted
 * annotations whose condition matches, and returns null unless the label counts as annotated.
 */
package com.google.android.libraries.navigation.internal.labels;

import android.util.SparseArray;

import com.google.android.libraries.navigation.internal.aad.bt;
import com.google.android.libraries.navigation.internal.aid.da;
import com.google.android.libraries.navigation.internal.aie.an;
import com.google.android.libraries.navigation.internal.aie.dp;
import com.google.android.libraries.navigation.internal.aie.du;
import com.google.android.libraries.navigation.internal.aie.ew;
import com.google.android.libraries.navigation.internal.filtering.AnnotationFilter;
import com.google.android.libraries.navigation.internal.labelattributes.ConditionEvaluator;
import com.google.android.libraries.navigation.internal.styling.AttributeMatcher;
import com.google.android.libraries.navigation.internal.styling.ZoomRange;
import com.google.android.libraries.navigation.internal.tiledata.Annotation;
import com.google.android.libraries.navigation.internal.tiledata.AnnotationContent;
import com.google.android.libraries.navigation.internal.tiledata.AnnotationShift;
import com.google.android.libraries.navigation.internal.tiledata.AnnotationTarget;
import com.google.android.libraries.navigation.internal.tiledata.Condition;
import com.google.android.libraries.navigation.internal.tracing.TraceScope;
import com.google.android.libraries.navigation.internal.tracing.Tracer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class LabelAnnotationApplier2 {
    /**
     * Each array here is shared by every label with that feature id, so getAnnotationsFor must
     * copy it before merging into it.
     */
    private final dp<SparseArray<Annotation>> annotationsByKey = new du();
    /**
     * Attribute-targeted annotations; each is checked against a label's condition in
     * getAnnotationsFor.
     */
    private final List<Annotation> unkeyedAnnotations = new ArrayList();
    private final AnnotationList annotationList;
    private final MatchCache rules;
    private final ConditionEvaluator evaluator;
    private final int zoom;
    private final boolean useEvaluator;

    /**
     * Compares the resolved minimum zooms first, using each annotation's position in
     * annotationList, then identity hash codes.
     */
    private static int compareAnnotations(AnnotationList annotationList, Annotation annotation, Annotation annotation2) {
        float minZoom = ZoomRange.resolveMin(annotationList.indexOf(annotation), annotation.minZoom);
        float minZoom2 = ZoomRange.resolveMin(annotationList.indexOf(annotation2), annotation2.minZoom);
        return bt.a.a(minZoom, minZoom2).a(System.identityHashCode(annotation), System.identityHashCode(annotation2)).a();
    }

    final SparseArray<Annotation> getAnnotationsFor(Label label) {
        // A label counts as annotated if it is annotated at this zoom or if an applicable
        // annotation carries a non-zero shift attribute id.
        boolean annotated = label.isAnnotatedAt(this.zoom);
        long featureId = label.getFeatureId();
        boolean cloned = false;
        SparseArray<Annotation> annotations;
        // A feature id of 0 means the label has no key, so only attribute-targeted annotations can
        // apply to it.
        if (featureId != 0L) {
            annotations = this.annotationsByKey.c(featureId);
            if (!annotated && annotations != null) {
                for (int i = 0; i < annotations.size(); i++) {
                    Annotation annotation = annotations.valueAt(i);
                    AnnotationContent content = annotation.content == null ? AnnotationContent.DEFAULT_INSTANCE : annotation.content;
                    if ((content.shift == null ? AnnotationShift.DEFAULT_INSTANCE : content.shift).attributeId != 0) {
                        annotated = true;
                        break;
                    }
                }
            }
        } else {
            annotations = null;
        }
        // With no evaluator and no style attributes the attribute-targeted list is skipped, and
        // the shared keyed array is returned as is.
        if (!this.useEvaluator && label.getStyle().attributes.size() == 0) {
            if (!annotated) {
                return null;
            }
            return annotations;
        }
        TraceScope trace = Tracer.begin("LabelAnnotationApplier.getAttributeTargetedAnnotations");
        try {
            for (Annotation next : this.unkeyedAnnotations) {
                if (matchesRule(label, next)) {
                    if (!annotated) {
                        AnnotationContent content = next.content == null ? AnnotationContent.DEFAULT_INSTANCE : next.content;
                        if ((content.shift == null ? AnnotationShift.DEFAULT_INSTANCE : content.shift).attributeId != 0) {
                            annotated = true;
                        }
                    }
                    // The keyed array is shared, so it is copied before the first change.
                    if (!cloned || annotations == null) {
                        // With no keyed array a new SparseArray is made; after that cloned stays
                        // true, so later matches write into the same copy.
                        annotations = annotations != null ? annotations.clone() : new SparseArray<>();
                        cloned = true;
                    }
                    putBest(this.annotationList, annotations, next);
                }
            }
        } catch (Throwable th) {
            // On failure the trace scope is closed, any close error is attached to the original as
            // suppressed, and the original is rethrown.
            if (trace != null) {
                try {
                    trace.close();
                } catch (Throwable th2) {
                    SuppressedExceptionsCompat.addSuppressed(th, th2);
                }
            }
            throw th;
        }
        if (trace != null) {
            trace.close();
        }
        // A label that is not annotated gets null even when matches were merged.
        if (!annotated) {
            return null;
        }
        return annotations;
    }

    /**
     * set holds content type ids to skip, and featureIds, built from
     * annotationList.getFeatureIds(), is checked for each annotation's requiredFeatureId.
     */
    private LabelAnnotationApplier2(MatchCache rules, AnnotationList annotationList, ConditionEvaluator evaluator, da filter, Set<Integer> set, int zoom, boolean useEvaluator) {
        this.annotationList = annotationList;
        this.rules = rules;
        this.evaluator = evaluator;
        this.zoom = zoom;
        this.useEvaluator = useEvaluator;
        an featureIds = new ew(annotationList.getFeatureIds());
        AnnotationIterator iterator = (AnnotationIterator) annotationList.iterator();
        while (iterator.hasNext()) {
            Annotation next = (Annotation) iterator.next();
            // The iterator position is what resolves this annotation's zoom range.
            int index = iterator.index;
            if (!set.contains((next.content == null ? AnnotationContent.DEFAULT_INSTANCE : next.content).typeId)
                    && AnnotationFilter.accepts(next, filter) && isInZoomRange(next, index, zoom)
                    && (next.requiredFeatureId == 0L || featureIds.d(next.requiredFeatureId))) {
                // Bit 1: keyed by a feature id; bit 2: targeted by label attributes.
                if (((next.target == null ? AnnotationTarget.DEFAULT_INSTANCE : next.target).bitField0 & 1) != 0) {
                    // The first annotation for a feature starts a new array, and later ones
                    // compete by type in putBest; bit 1 wins over bit 2, and an annotation with
                    // neither bit is dropped.
                    long key = (next.target == null ? AnnotationTarget.DEFAULT_INSTANCE : next.target).featureId;
                    SparseArray<Annotation> existing = this.annotationsByKey.c(key);
                    if (existing == null) {
                        SparseArray<Annotation> sparseArray = new SparseArray<>();
                        sparseArray.put((next.content == null ? AnnotationContent.DEFAULT_INSTANCE : next.content).typeId, next);
                        this.annotationsByKey.a(key, sparseArray);
                    } else {
                        putBest(annotationList, existing, next);
                    }
                } else if (((next.target == null ? AnnotationTarget.DEFAULT_INSTANCE : next.target).bitField0 & 2) != 0) {
                    this.unkeyedAnnotations.add(next);
                }
            }
        }
    }

    /**
     * One annotation per content type id: an empty slot takes the new one; otherwise it replaces
     * the held one only when compareAnnotations(held, new) is negative.
     */
    private static void putBest(AnnotationList annotationList, SparseArray<Annotation> sparseArray, Annotation annotation) {
        int typeId = (annotation.content == null ? AnnotationContent.DEFAULT_INSTANCE : annotation.content).typeId;
        Annotation annotation2 = sparseArray.get(typeId);
        if (annotation2 == null || compareAnnotations(annotationList, annotation2, annotation) < 0) {
            sparseArray.put(typeId, annotation);
        }
    }

    /**
     * The range is half-open, so a resolved minimum of 10 and maximum of 15 accept zooms 10 to 14.
     */
    private static boolean isInZoomRange(Annotation annotation, int index, int zoom) {
        float minZoom = ZoomRange.resolveMin(index, annotation.minZoom);
        float maxZoom = ZoomRange.resolveMax(index, annotation.maxZoom);
        float f = (float) zoom;
        return minZoom <= f && f < maxZoom;
    }

    private final boolean matchesRule(Label label, Annotation annotation) {
        // A stored result of 1 means not yet evaluated, 2 means a match.
        int cached = this.rules.lookup(label.getRuleKey(), annotation) - 1;
        // After subtracting 1, a 0 means evaluate now; any other value is a stored result, and
        // only 1 (stored 2) is a match.
        if (cached != 0) {
            return cached == 1;
        }
        AnnotationTarget target = annotation.target == null ? AnnotationTarget.DEFAULT_INSTANCE : annotation.target;
        Condition condition = target.condition == null ? Condition.DEFAULT_INSTANCE : target.condition;
        // The result is recorded under the label's rule key, so each rule key and annotation pair
        // is evaluated once.
        boolean matches = this.useEvaluator ? this.evaluator.evaluate(label, condition) : AttributeMatcher.matches(label.getStyle().attributes, condition);
        this.rules.record(label.getRuleKey(), annotation, matches);
        return matches;
    }

    /**
     * Forwards to the private constructor and ignores the byte argument.
     */
    LabelAnnotationApplier2(MatchCache rules, AnnotationList annotationList, ConditionEvaluator evaluator, da filter, Set set, int zoom, boolean useEvaluator, byte b) {
        this(rules, annotationList, evaluator, filter, set, zoom, useEvaluator);
    }
}
