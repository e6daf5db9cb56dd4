/*
 * Builds copies of a label's request (bk) that are anchored at a given position and carry a fixed
 * rank, and optionally rebuilds its two text sections, restyling the entries a cm matcher selects.
 * Each built request is reported to the listener h together with the label's original request,
 * then wrapped with bounds at the position in a qe.aq. The public a(...) entry points pair a
 * matcher (ci, ck or cl) with a cp and return a cn_2 holding this instance. The static bridge
 * methods give those classes the private builders and fields. Style descriptors are cached per
 * instance, and the map type in f is replaced through the bn callback.
 */
package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.aab.ae;
import com.google.android.libraries.navigation.internal.aab.au;
import com.google.android.libraries.navigation.internal.ael.a;
import com.google.android.libraries.navigation.internal.ael.bt;
import com.google.android.libraries.navigation.internal.ael.q;
import com.google.android.libraries.navigation.internal.aen.ak;
import com.google.android.libraries.navigation.internal.aeu.u;
import com.google.android.libraries.navigation.internal.afw.ap;
import com.google.android.libraries.navigation.internal.qe.bn;
import com.google.android.libraries.navigation.internal.labels.cv;
import com.google.android.libraries.navigation.internal.labels.et;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ch implements bn {
    public static final y a_6 = new y();
    /**
     * Template style built once in the static block: a layout with c = 14 and a size message built
     * with a(10). Its field c stays unset until a(matcher, feature, position) fills in the
     * feature.
     */
    private static final com.google.android.libraries.navigation.internal.ael.cs c;
    /**
     * Shared aq whose label is made from the default bk instance, a null argument, -1 and bounds
     * at a freshly made y, with its boolean set to true.
     */
    public static final com.google.android.libraries.navigation.internal.qe.aq b_4;
    /**
     * Memo from descriptor to d_3's resolved style. It is filled only by a(cd), and entries are
     * never removed while this instance lives.
     */
    private final Map<com.google.android.libraries.navigation.internal.ael.cd, com.google.android.libraries.navigation.internal.qe.bb> g_3 = new HashMap<>();
    /**
     * Supplies legend styles by bw key, resolves cd descriptors, and through d_3.c.a() gives the
     * label argument of the restyled variant.
     */
    private final gn d_3;
    private final com.google.android.libraries.navigation.internal.rn.e e;
    /**
     * Receives each (original request, built request) pair just before the matching aq is created.
     */
    private final ct.b h;
    /**
     * Starts as ROADMAP_DARK or ROADMAP from the constructor flag. Afterwards it is written only
     * inside a(ak.a, int), under the lock on this.
     */
    private ak.a f;
    private final boolean i;

    static {
        com.google.android.libraries.navigation.internal.ael.cs.a styleBuilder = (com.google.android.libraries.navigation.internal.ael.cs.a) com.google.android.libraries.navigation.internal.ael.cs.a.o();
        com.google.android.libraries.navigation.internal.ael.bc.a layoutBuilder = (com.google.android.libraries.navigation.internal.ael.bc.a) com.google.android.libraries.navigation.internal.ael.bc.a.o();
        // Every direct write into a builder's b_4 below is preceded by this z()/p() check. The
        // check is repeated before each write, and any new field write must keep it.
        if (!layoutBuilder.b_4.z()) {
            layoutBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bc layout = (com.google.android.libraries.navigation.internal.ael.bc) layoutBuilder.b_4;
        // Each field write is paired with setting its bit in the presence word b: here bit 1 marks
        // c.
        layout.b |= 1;
        layout.c = 14;
        ap.b sizeBuilder = ((q.a) q.a.o()).a(10);
        if (!layoutBuilder.b_4.z()) {
            layoutBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bc sizedLayout = (com.google.android.libraries.navigation.internal.ael.bc) layoutBuilder.b_4;
        q size = (q) (ap) sizeBuilder.n();
        // getClass() is used only to throw NullPointerException on a null value before it is
        // stored.
        size.getClass();
        sizedLayout.e = size;
        sizedLayout.b |= 4;
        if (!styleBuilder.b_4.z()) {
            styleBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.cs style = (com.google.android.libraries.navigation.internal.ael.cs) styleBuilder.b_4;
        com.google.android.libraries.navigation.internal.ael.bc builtLayout = (com.google.android.libraries.navigation.internal.ael.bc) (ap) layoutBuilder.n();
        builtLayout.getClass();
        // The layout becomes the style's field d (bit 2). Bit 1 (the feature) is left unset so the
        // template can be copied and completed per feature.
        style.d = builtLayout;
        style.b |= 2;
        c = (com.google.android.libraries.navigation.internal.ael.cs) (ap) styleBuilder.n();
        b_4 = new com.google.android.libraries.navigation.internal.qe.aq(et.a(com.google.android.libraries.navigation.internal.ael.bk.a_7,
                null, -1, cv.a(com.google.android.libraries.navigation.internal.rw.b.a(new y()), null)), true);
    }

    /**
     * Plain variant: the request from b() keeps the label's own sections. The label's own c()
     * value is passed to label.a, and the final flag is prioritize && !label.L().
     */
    private final com.google.android.libraries.navigation.internal.qe.aq a(com.google.android.libraries.navigation.internal.labels.ep label,
            y position, boolean prioritize) {
        com.google.android.libraries.navigation.internal.ael.bk request = (com.google.android.libraries.navigation.internal.ael.bk) (ap) b(label,
                position, prioritize).n();
        h.a(label.t(), request);
        return new com.google.android.libraries.navigation.internal.qe.aq(label.a(request, label.c(),
                cv.a(com.google.android.libraries.navigation.internal.rw.b.a(position), null)), a(label, prioritize));
    }

    /**
     * Restyled variant. Entries from both original sections go through the filter helper into one
     * list, which becomes a single section. With mergeSections that list fills the first slot and
     * the second slot is left empty. Otherwise the first slot holds one center-justified
     * spotlight-pin entry and the list goes in the second slot. The aeq.d options flag j records
     * whether the sections are kept separate. The label argument comes from d_3.c.a() instead of
     * label.c().
     */
    private final com.google.android.libraries.navigation.internal.qe.aq a(com.google.android.libraries.navigation.internal.labels.ep label,
            boolean restyle, boolean alternateFill, y position, cm matcher, boolean mergeSections, boolean prioritize) {
        com.google.android.libraries.navigation.internal.ael.bk original = label.t();
        // When merging, this empty default is replaced at the swap below, so the spotlight-pin
        // legend is not fetched.
        com.google.android.libraries.navigation.internal.ael.bh firstSection = mergeSections
                ? com.google.android.libraries.navigation.internal.ael.bh.a_7
                : a(a(), com.google.android.libraries.navigation.internal.ael.bh.b.CENTER_JUSTIFY);
        ArrayList<com.google.android.libraries.navigation.internal.ael.bg> entries = new ArrayList<>();
        // Only the first section is filtered with isFirstSection true, so only its leading entry
        // can be dropped.
        a(original.c_3 == null ? com.google.android.libraries.navigation.internal.ael.bh.a_7 : original.c_3, restyle, alternateFill, true, matcher,
                entries);
        a(original.d_3 == null ? com.google.android.libraries.navigation.internal.ael.bh.a_7 : original.d_3, restyle, alternateFill, false, matcher,
                entries);
        // The justification comes from the second section unless it is empty.
        com.google.android.libraries.navigation.internal.ael.bh.b justification;
        // The test looks at the original second section, not at the filtered list. If the stored
        // value maps to no constant, the lookup yields null and CENTER_JUSTIFY is used.
        if ((original.d_3 == null ? com.google.android.libraries.navigation.internal.ael.bh.a_7 : original.d_3).c.size() == 0) {
            justification = com.google.android.libraries.navigation.internal.ael.bh.b.a((original.c_3 == null
                    ? com.google.android.libraries.navigation.internal.ael.bh.a_7 : original.c_3).f);
            if (justification == null) {
                justification = com.google.android.libraries.navigation.internal.ael.bh.b.CENTER_JUSTIFY;
            }
        } else {
            justification = com.google.android.libraries.navigation.internal.ael.bh.b.a((original.d_3 == null
                    ? com.google.android.libraries.navigation.internal.ael.bh.a_7 : original.d_3).f);
            if (justification == null) {
                justification = com.google.android.libraries.navigation.internal.ael.bh.b.CENTER_JUSTIFY;
            }
        }
        com.google.android.libraries.navigation.internal.ael.bh.a mergedBuilder = ((com.google.android.libraries.navigation.internal.ael.bh.a) com.google.android.libraries.navigation.internal.ael.bh.a_7.o())
                .a(entries);
        if (!mergedBuilder.b_4.z()) {
            mergedBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bh mergedFields = (com.google.android.libraries.navigation.internal.ael.bh) mergedBuilder.b_4;
        // The chosen constant's numeric value d is stored in field f, with presence bit 4.
        mergedFields.f = justification.d;
        mergedFields.b_5 |= 4;
        com.google.android.libraries.navigation.internal.ael.bh secondSection = (com.google.android.libraries.navigation.internal.ael.bh) (ap) mergedBuilder.n();
        // This builder already carries the anchor, the rank u = 200000 and any priority set by
        // b().
        com.google.android.libraries.navigation.internal.ael.bk.a requestBuilder = b(label, position, prioritize);
        // Example: with mergeSections true, c_3 gets the merged entries and d_3 gets the empty
        // default. With it false, c_3 = [pin entry] and d_3 = the merged entries.
        if (mergeSections) {
            firstSection = secondSection;
        }
        if (!requestBuilder.b_4.z()) {
            requestBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bk requestFirst = (com.google.android.libraries.navigation.internal.ael.bk) requestBuilder.b_4;
        firstSection.getClass();
        requestFirst.c_3 = firstSection;
        requestFirst.b_5 |= 1;
        if (mergeSections) {
            secondSection = com.google.android.libraries.navigation.internal.ael.bh.a_7;
        }
        if (!requestBuilder.b_4.z()) {
            requestBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bk requestSecond = (com.google.android.libraries.navigation.internal.ael.bk) requestBuilder.b_4;
        secondSection.getClass();
        requestSecond.d_3 = secondSection;
        requestSecond.b_5 |= 2;
        ap.h extension = com.google.android.libraries.navigation.internal.aeq.d.a_6;
        ap options = (com.google.android.libraries.navigation.internal.aeq.h) requestBuilder.b(com.google.android.libraries.navigation.internal.aeq.d.a_6);
        // Reads the current aeq.d extension value from the request builder, seeds a new builder
        // with it, sets j with bit 0x80, and writes it back. The extension's other fields are
        // kept.
        com.google.android.libraries.navigation.internal.aeq.h.a optionsBuilder = (com.google.android.libraries.navigation.internal.aeq.h.a) ((ap.b) options.a(ap.g.e, null)).a(options);
        boolean separate = !mergeSections;
        if (!optionsBuilder.b_4.z()) {
            optionsBuilder.p();
        }
        com.google.android.libraries.navigation.internal.aeq.h optionsFields = (com.google.android.libraries.navigation.internal.aeq.h) optionsBuilder.b_4;
        optionsFields.b |= 0x80;
        optionsFields.j = separate;
        requestBuilder.b(extension, (com.google.android.libraries.navigation.internal.aeq.h) (ap) optionsBuilder.n());
        if (!mergeSections) {
            // Only separate sections get the spotlight-pin-label layout. If that legend has no
            // layout style, the request keeps its copied layout fields.
            com.google.android.libraries.navigation.internal.ael.bs layoutStyle = d_3.a(com.google.android.libraries.navigation.internal.ael.bw.LEGEND_STYLE_SPOTLIGHT_PIN_LABEL_LAYOUT)
                    .e();
            if (layoutStyle != null) {
                com.google.android.libraries.navigation.internal.ael.bk.a layoutBuilder = (com.google.android.libraries.navigation.internal.ael.bk.a) requestBuilder.b(bt.c,
                        layoutStyle);
                if (!layoutBuilder.b_4.z()) {
                    layoutBuilder.p();
                }
                com.google.android.libraries.navigation.internal.ael.bk layoutFields = (com.google.android.libraries.navigation.internal.ael.bk) layoutBuilder.b_4;
                // After bt.c is applied, field m is reset to -1 with bit 0x2000 cleared, and field
                // l is reset to -1 with bit 0x1000 cleared.
                layoutFields.b_5 &= ~0x2000;
                layoutFields.m = -1L;
                if (!layoutBuilder.b_4.z()) {
                    layoutBuilder.p();
                }
                com.google.android.libraries.navigation.internal.ael.bk clearedFields = (com.google.android.libraries.navigation.internal.ael.bk) layoutBuilder.b_4;
                clearedFields.b_5 &= ~0x1000;
                clearedFields.l = -1;
            }
        }
        com.google.android.libraries.navigation.internal.ael.bk request = (com.google.android.libraries.navigation.internal.ael.bk) (ap) requestBuilder.n();
        h.a(original, request);
        return new com.google.android.libraries.navigation.internal.qe.aq(label.a(request, d_3.c.a(),
                cv.a(com.google.android.libraries.navigation.internal.rw.b.a(position), null)), a(label, prioritize));
    }

    /**
     * Builds a feature message holding only featureId (field c, bit 1), matches labels with ci on
     * the same id, and anchors at y.a(latitude, longitude).
     */
    public final com.google.android.libraries.navigation.internal.qe.ap a(long featureId, double latitude, double longitude) {
        ci matcher = new ci(featureId);
        com.google.android.libraries.navigation.internal.ael.cv.a featureBuilder = (com.google.android.libraries.navigation.internal.ael.cv.a) com.google.android.libraries.navigation.internal.ael.cv.a.o();
        if (!featureBuilder.b_4.z()) {
            featureBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.cv featureFields = (com.google.android.libraries.navigation.internal.ael.cv) featureBuilder.b_4;
        featureFields.b |= 1;
        featureFields.c = featureId;
        return a(matcher, (com.google.android.libraries.navigation.internal.ael.cv) (ap) featureBuilder.n(), y.a(latitude, longitude));
    }

    /**
     * Position-only form: matches with ck, and cn_2 is built without a feature style.
     */
    public final com.google.android.libraries.navigation.internal.qe.ap a(y position) {
        ck matcher = new ck(position);
        return new cn_2(this, matcher, new cp(this, position, null));
    }

    public final com.google.android.libraries.navigation.internal.qe.ap a(com.google.android.libraries.navigation.internal.ael.cv feature,
            y position) {
        return a(new cl(feature), feature, position);
    }

    /**
     * Copies the template c, stores the feature as field c (bit 1), passes the result through d.a,
     * and hands that style to cn_2 along with the matcher and a cp for the position.
     */
    private final com.google.android.libraries.navigation.internal.qe.ap a(au<com.google.android.libraries.navigation.internal.labels.ep> matcher,
            com.google.android.libraries.navigation.internal.ael.cv feature, y position) {
        ap defaultStyle = c;
        com.google.android.libraries.navigation.internal.ael.cs.a styleBuilder = (com.google.android.libraries.navigation.internal.ael.cs.a) ((ap.b) defaultStyle.a(ap.g.e, null)).a(defaultStyle);
        if (!styleBuilder.b_4.z()) {
            styleBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.cs styleFields = (com.google.android.libraries.navigation.internal.ael.cs) styleBuilder.b_4;
        feature.getClass();
        styleFields.c = feature;
        styleFields.b |= 1;
        com.google.android.libraries.navigation.internal.ael.cs style = d.a((com.google.android.libraries.navigation.internal.ael.cs) (ap) styleBuilder.n());
        return new cn_2(this, matcher, new cp(this, position, null), style);
    }

    /**
     * On a miss, d_3.a is asked and its answer is stored. A null answer is stored too, but get
     * returns null again later, so that descriptor is resolved anew on each call.
     */
    private final com.google.android.libraries.navigation.internal.qe.bb a(com.google.android.libraries.navigation.internal.ael.cd descriptor) {
        com.google.android.libraries.navigation.internal.qe.bb cached = g_3.get(descriptor);
        if (cached == null) {
            cached = d_3.a(descriptor);
            g_3.put(descriptor, cached);
        }
        return cached;
    }

    /**
     * Wraps the transformed fill in a single az layer (c = 0 with bit 1, e = fill with bit 4)
     * inside a cd. The descriptor is then resolved through the cache.
     */
    private final com.google.android.libraries.navigation.internal.qe.bb a(com.google.android.libraries.navigation.internal.ael.bn fill,
            ae<com.google.android.libraries.navigation.internal.ael.bn, com.google.android.libraries.navigation.internal.ael.bn> transform) {
        com.google.android.libraries.navigation.internal.ael.bn transformed = transform.a(fill);
        com.google.android.libraries.navigation.internal.ael.cd.b descriptorBuilder = (com.google.android.libraries.navigation.internal.ael.cd.b) com.google.android.libraries.navigation.internal.ael.cd.a_7.o();
        com.google.android.libraries.navigation.internal.ael.az.a layerBuilder = (com.google.android.libraries.navigation.internal.ael.az.a) com.google.android.libraries.navigation.internal.ael.az.a.o();
        if (!layerBuilder.b_4.z()) {
            layerBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.az layerFields = (com.google.android.libraries.navigation.internal.ael.az) layerBuilder.b_4;
        layerFields.b |= 1;
        layerFields.c = 0;
        if (!layerBuilder.b_4.z()) {
            layerBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.az filledLayer = (com.google.android.libraries.navigation.internal.ael.az) layerBuilder.b_4;
        transformed.getClass();
        filledLayer.e = transformed;
        filledLayer.b |= 4;
        return a((com.google.android.libraries.navigation.internal.ael.cd) (ap) descriptorBuilder.a(layerBuilder).n());
    }

    /**
     * Builds the first entry from the spotlight-pin legend's b() builder. It is used as the lone
     * entry of the first section when sections stay separate.
     */
    private final com.google.android.libraries.navigation.internal.ael.bg a() {
        return (com.google.android.libraries.navigation.internal.ael.bg) (ap) d_3.a(com.google.android.libraries.navigation.internal.ael.bw.LEGEND_STYLE_SPOTLIGHT_PIN)
                .b().n();
    }

    private static com.google.android.libraries.navigation.internal.ael.bh a(com.google.android.libraries.navigation.internal.ael.bg entry,
            com.google.android.libraries.navigation.internal.ael.bh.b justification) {
        com.google.android.libraries.navigation.internal.ael.bh.a sectionBuilder = ((com.google.android.libraries.navigation.internal.ael.bh.a) com.google.android.libraries.navigation.internal.ael.bh.a_7.o())
                .a(entry);
        if (!sectionBuilder.b_4.z()) {
            sectionBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bh sectionFields = (com.google.android.libraries.navigation.internal.ael.bh) sectionBuilder.b_4;
        sectionFields.f = justification.d;
        sectionFields.b_5 |= 4;
        return (com.google.android.libraries.navigation.internal.ael.bh) (ap) sectionBuilder.n();
    }

    /**
     * Copies the label's request and sets the anchor e (bit 8) to an a message whose c is the
     * point converted from position. Rank u is set to 200000 (bit 0x10000). When prioritize is
     * true, h (bit 0x40) is 17 if label.L() and label.an() both hold, else 1. When prioritize is
     * false, h keeps the copied value.
     */
    private static com.google.android.libraries.navigation.internal.ael.bk.a b(com.google.android.libraries.navigation.internal.labels.ep label,
            y position, boolean prioritize) {
        ap original = label.t();
        com.google.android.libraries.navigation.internal.ael.bk.a requestBuilder = (com.google.android.libraries.navigation.internal.ael.bk.a) ((ap.b) original.a(ap.g.e, null)).a(original);
        a.b anchorBuilder = (a.b) a.a_7.o();
        com.google.android.libraries.navigation.internal.ael.b point = com.google.android.libraries.navigation.internal.qg.q.a(position);
        if (!anchorBuilder.b_4.z()) {
            anchorBuilder.p();
        }
        a anchorFields = (a) anchorBuilder.b_4;
        point.getClass();
        anchorFields.c = point;
        int presence = anchorFields.b;
        int priority = 1;
        anchorFields.b = presence | 1;
        if (!requestBuilder.b_4.z()) {
            requestBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bk requestFields = (com.google.android.libraries.navigation.internal.ael.bk) requestBuilder.b_4;
        a anchor = (a) (ap) anchorBuilder.n();
        anchor.getClass();
        requestFields.e = anchor;
        requestFields.b_5 |= 8;
        if (!requestBuilder.b_4.z()) {
            requestBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bk rankedFields = (com.google.android.libraries.navigation.internal.ael.bk) requestBuilder.b_4;
        rankedFields.b_5 |= 0x10000;
        rankedFields.u = 200000;
        if (prioritize) {
            if (label.L() && label.an()) {
                priority = 17;
            }
            if (!requestBuilder.b_4.z()) {
                requestBuilder.p();
            }
            com.google.android.libraries.navigation.internal.ael.bk priorityFields = (com.google.android.libraries.navigation.internal.ael.bk) requestBuilder.b_4;
            priorityFields.b_5 |= 0x40;
            priorityFields.h = priority;
        }
        return requestBuilder;
    }

    /**
     * Returns a copy of fill whose c_3 (bit 1) is a fixed constant. It is applied to matched
     * entries when alternateFill is false.
     */
    private static com.google.android.libraries.navigation.internal.ael.bn c(com.google.android.libraries.navigation.internal.ael.bn fill) {
        com.google.android.libraries.navigation.internal.ael.bn.b fillBuilder = (com.google.android.libraries.navigation.internal.ael.bn.b) ((ap.b) fill.a(ap.g.e, null)).a(fill);
        if (!fillBuilder.b_4.z()) {
            fillBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bn fillFields = (com.google.android.libraries.navigation.internal.ael.bn) fillBuilder.b_4;
        fillFields.b |= 1;
        fillFields.c_3 = -4251373;
        return (com.google.android.libraries.navigation.internal.ael.bn) (ap) fillBuilder.n();
    }

    /**
     * Same as c but with a different constant, used when alternateFill is true.
     */
    private static com.google.android.libraries.navigation.internal.ael.bn d(com.google.android.libraries.navigation.internal.ael.bn fill) {
        com.google.android.libraries.navigation.internal.ael.bn.b fillBuilder = (com.google.android.libraries.navigation.internal.ael.bn.b) ((ap.b) fill.a(ap.g.e, null)).a(fill);
        if (!fillBuilder.b_4.z()) {
            fillBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.bn fillFields = (com.google.android.libraries.navigation.internal.ael.bn) fillBuilder.b_4;
        fillFields.b |= 1;
        fillFields.c_3 = -1945278;
        return (com.google.android.libraries.navigation.internal.ael.bn) (ap) fillBuilder.n();
    }

    public ch(gn styleSource, com.google.android.libraries.navigation.internal.rn.e environment, ct.b listener, boolean darkMode, boolean enabled) {
        new HashMap<>();
        this.d_3 = styleSource;
        e = environment;
        h = listener;
        f = darkMode ? ak.a.ROADMAP_DARK : ak.a.ROADMAP;
        this.i = enabled;
    }

    /**
     * Appends to entries. A matcher.d entry is rebuilt only when restyle is set and matcher.c is
     * false; otherwise it is copied unchanged. An entry that fails d is kept unless it is the
     * first entry of the first section and matcher.b accepts it. Example: first section [A, B],
     * where neither passes d and b(A) is true: A is dropped, and B is kept because the flag is
     * already false.
     */
    private final void a(com.google.android.libraries.navigation.internal.ael.bh section, boolean restyle, boolean alternateFill, boolean isFirstSection,
            cm matcher, List<com.google.android.libraries.navigation.internal.ael.bg> entries) {
        for (com.google.android.libraries.navigation.internal.ael.bg entry : section.c) {
            if (matcher.d(entry)) {
                if (!matcher.c(entry) && restyle) {
                    // The fill comes from matcher.a(entry) and is transformed by d or c. Equal
                    // descriptors share one cached lookup.
                    com.google.android.libraries.navigation.internal.qe.bb descriptor = a(matcher.a(entry),
                            alternateFill ? (fill -> d(fill)) : fill -> c(fill));
                    com.google.android.libraries.navigation.internal.ael.bg.a entryBuilder = (com.google.android.libraries.navigation.internal.ael.bg.a) ((ap.b) entry.a(ap.g.e, null)).a(entry);
                    if (!entryBuilder.b_4.z()) {
                        entryBuilder.p();
                    }
                    com.google.android.libraries.navigation.internal.ael.bg entryFields = (com.google.android.libraries.navigation.internal.ael.bg) entryBuilder.b_4;
                    // e is reset to -1 (bit 4 cleared) and g to 0 (bit 0x10 cleared) before bt.e
                    // is applied. The resolved descriptor id then becomes d, with bit 2.
                    entryFields.b &= ~4;
                    entryFields.e = -1L;
                    if (!entryBuilder.b_4.z()) {
                        entryBuilder.p();
                    }
                    com.google.android.libraries.navigation.internal.ael.bg clearedFields = (com.google.android.libraries.navigation.internal.ael.bg) entryBuilder.b_4;
                    clearedFields.b &= ~0x10;
                    clearedFields.g = 0;
                    com.google.android.libraries.navigation.internal.ael.bg.a styledBuilder = (com.google.android.libraries.navigation.internal.ael.bg.a) entryBuilder.a(bt.e);
                    int styleId = descriptor.a();
                    if (!styledBuilder.b_4.z()) {
                        styledBuilder.p();
                    }
                    com.google.android.libraries.navigation.internal.ael.bg styledFields = (com.google.android.libraries.navigation.internal.ael.bg) styledBuilder.b_4;
                    styledFields.b |= 2;
                    styledFields.d = styleId;
                    entries.add((com.google.android.libraries.navigation.internal.ael.bg) (ap) styledBuilder.n());
                } else {
                    entries.add(entry);
                }
            } else if (!matcher.b(entry) || !isFirstSection) {
                entries.add(entry);
            }
            // Only the first entry of the first section may be skipped.
            isFirstSection = false;
        }
    }

    /**
     * Resets position with h(). Only when the label's bounds report d() is it then set from
     * bounds.b().a; otherwise it stays in the reset state.
     */
    static void b(com.google.android.libraries.navigation.internal.labels.ep label, y position) {
        position.h();
        cv bounds = label.g();
        if (bounds.d()) {
            position.g(bounds.b().a);
        }
    }

    /**
     * bn callback: only the map type is stored, under the lock on this. The int argument is not
     * used.
     */
    @Override
    public final void a(ak.a mapType, int ignored) {
        synchronized (this) {
            this.f = mapType;
        }
    }

    /**
     * Reads the ad.D extension from the label's request, falling back to the extension default
     * when it is absent. It returns true only when the feature's geometry type (field e of c_3) is
     * AREA. An unknown or missing type counts as POINT, so it returns false.
     */
    private static boolean b(com.google.android.libraries.navigation.internal.labels.ep label) {
        ap.c request = label.t();
        ap.h extension = ap.a(com.google.android.libraries.navigation.internal.ael.ad.D);
        request.a(extension);
        Object value = request.v_2.a(extension.d);
        com.google.android.libraries.navigation.internal.aer.c feature = (com.google.android.libraries.navigation.internal.aer.c) (value
                == null ? extension.b : extension.a(value));
        u.a geometry = u.a.a((feature.c_3 == null ? u.a_7 : feature.c_3).e);
        return (geometry == null ? u.a.POINT : geometry).equals(u.a.AREA);
    }

    private static boolean a(com.google.android.libraries.navigation.internal.labels.ep label, boolean prioritize) {
        return prioritize && !label.L();
    }

    /**
     * Package-level bridges: these static methods forward to the private builders and return
     * private fields of the given instance.
     */
    static com.google.android.libraries.navigation.internal.qe.aq a(ch styler,
            com.google.android.libraries.navigation.internal.labels.ep label, y position, boolean prioritize) {
        return styler.a(label, position, prioritize);
    }

    static com.google.android.libraries.navigation.internal.qe.aq a(ch styler,
            com.google.android.libraries.navigation.internal.labels.ep label, boolean restyle, boolean alternateFill, y position, cm matcher, boolean mergeSections,
            boolean prioritize) {
        return styler.a(label, restyle, alternateFill, position, matcher, mergeSections, prioritize);
    }

    static gn a(ch styler) {
        return styler.d_3;
    }

    static boolean access$5100(com.google.android.libraries.navigation.internal.labels.ep label) {
        return b(label);
    }

    static com.google.android.libraries.navigation.internal.rn.e b(ch styler) {
        return styler.e;
    }

    /**
     * Returns f without taking the lock that a(ak.a, int) holds while writing it.
     */
    static ak.a c(ch styler) {
        return styler.f;
    }

    static boolean d(ch styler) {
        return styler.i;
    }
}
