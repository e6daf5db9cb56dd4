/*
 * Rewrites map labels so that the annotations matched to them take effect in their style protos.
 * applyToLabels reads the current configuration, reads the pending ids and builds a matcher. For
 * each label in the list it looks up the matched annotations keyed by id, then either reuses a
 * cached result or runs applyAnnotations, and replaces the list entry in place. applyAnnotations
 * resolves a request through createOptions. buildLabel then walks the ids in the style's ranking
 * options, applies boosting, subtitles, style transforms, data-bound values and label options per
 * annotation, and records each applied id back into the ranking options. Both caches run their
 * per-pass hooks after every pass, and clear empties their maps.
 */
package com.google.android.libraries.navigation.internal.labels;

import android.util.SparseArray;

import com.google.android.libraries.navigation.internal.aad.gk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Applies the annotations matched to each label to that label's style.
 */
public final class LabelAnnotationApplier {
  private static final dr logger = ds.b_4;
  /**
   * Matching cache handed to every matcher built in applyToLabels; its per-pass hook a() runs
   * after all labels are processed, and clear empties its map.
   */
  private final i matcherCache = new i();
  /**
   * Evaluates label styles and single rules at an integer zoom; used to build the request, to test
   * rule activity, to find primary or secondary matches and for boosting.
   */
  private final com.google.android.libraries.navigation.internal.rn.e styleEvaluator;
  /**
   * Supplies the configuration that is read once at the start of each pass; it decides whether the
   * pass runs at all, which parameters are used and whether results are cached.
   */
  private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.qf.m> configProvider;
  private final com.google.android.libraries.navigation.internal.aig.a<String> keySupplier;
  /**
   * Results keyed by the input label and its annotation list; consulted and filled only when
   * shouldCache holds for the pass's configuration.
   */
  private final b resultCache = new b();
  /**
   * Passed together with the annotation list and parameters to qm.a.a for every label that has
   * matched annotations.
   */
  private final com.google.android.libraries.navigation.internal.sp.d listener;
  /**
   * Read only while holding this object's monitor; the value given to the matcher comes from eu.a
   * over this set.
   */
  private final Set<Integer> pendingIds = new HashSet<>();

  LabelAnnotationApplier(
      com.google.android.libraries.navigation.internal.rn.e styleEvaluator,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.qf.m> configProvider,
      com.google.android.libraries.navigation.internal.aig.a<String> keySupplier,
      com.google.android.libraries.navigation.internal.sp.d listener) {
    this.styleEvaluator = styleEvaluator;
    this.configProvider = configProvider;
    this.keySupplier = keySupplier;
    this.listener = listener;
  }

  /**
   * Builds the request for a label from its overall style. Returns null if the style
   * cannot be resolved or has no annotation ranking options.
   */
  private bj createOptions(ep label, com.google.android.libraries.navigation.internal.aid.da annotationParams, int z) {
    // A value of -1 from c() means the style could not be resolved; returning null makes
    // applyAnnotations hand back the label unchanged.
    if (label.c() == -1) {
      logger.a(label.t()).a("Couldn't resolve style; dropping all annotations.");
      return null;
    }
    // The style's own parameters are extended with the transform ids gathered by
    // collectDataBoundIds, so the evaluation below and the rule checks that use these props see
    // them.
    com.google.android.libraries.navigation.internal.aid.da styleProps = er.a(label.t());
    styleProps.a(annotationParams);
    com.google.android.libraries.navigation.internal.aid.da props = com.google.android.libraries.navigation.internal.aid.dd.a(styleProps);

    // Evaluating at the truncated zoom z yields the ranking options (r), avoid strategy (s) and
    // bellwether config (q) that the request carries.
    com.google.android.libraries.navigation.internal.rw.bl evaluated =
        styleEvaluator.a(label, props, z);
    // Without ranking options there is no list of annotation ids to walk in buildLabel.
    com.google.android.libraries.navigation.internal.ael.p rankingOpts = evaluated.r;
    if (rankingOpts == null) {
      logger.a(label.t()).a("No annotation ranking options on label style; dropping all annotations.");
      return null;
    }
    int avoidStrategy = evaluated.s;
    com.google.android.libraries.navigation.internal.ael.bn.c bellwetherConfig =
        evaluated.q;

    // Secondary is tested first, so a label whose primary and secondary rules both match is put in
    // ON_SECONDARY; with neither, the group stays NONE.
    bl group = bl.NONE;
    if (hasSecondaryMatch(label, props, z)) {
      group = bl.ON_SECONDARY;
    } else if (hasPrimaryMatch(label, props, z)) {
      group = bl.ON_PRIMARY;
    }

    return new bj(
        label, props, rankingOpts, bellwetherConfig, group, avoidStrategy, (byte) 0);
  }

  /** Copies the annotation's data-bound values into the label style. */
  private static bi applyDataBoundValues(
      com.google.android.libraries.navigation.internal.ael.cs annotation,
      com.google.android.libraries.navigation.internal.ael.bk.a labelStyle) {
    // Absent data is read through the default instance bc.a, so an annotation without data counts
    // as having no values; the style builder is then left untouched and bi.a() is returned.
    if ((annotation.d == null ? com.google.android.libraries.navigation.internal.ael.bc.a
        : annotation.d).g.size() == 0) {
      return bi.a();
    }
    // The whole value list is handed to the style builder's b(); the result reports be.b with
    // group NONE.
    labelStyle.b((annotation.d == null ? com.google.android.libraries.navigation.internal.ael.bc.a
        : annotation.d).g);
    return new bi(
        be.b, bl.NONE);
  }

  /** Copies the style transforms referenced by the annotation into the label style. */
  private static bi applyStyleTransforms(
      com.google.android.libraries.navigation.internal.ael.cs annotation,
      com.google.android.libraries.navigation.internal.ael.bk.a labelStyle) {
    // Absent sub-messages are replaced by their default instances (bc.a, q.a), so an annotation
    // without data is read as having an empty transform list.
    com.google.android.libraries.navigation.internal.ael.bc data =
        annotation.d == null ? com.google.android.libraries.navigation.internal.ael.bc.a : annotation.d;
    if ((data.e == null
        ? com.google.android.libraries.navigation.internal.ael.q.a
        : data.e).b.size() == 0) {
      return bi.a();
    }
    // The transform id list is passed to c(); any non-empty list yields be.b with group NONE.
    labelStyle.c((data.e == null
        ? com.google.android.libraries.navigation.internal.ael.q.a
        : data.e).b);
    return new bi(
        be.b, bl.NONE);
  }

  /**
   * Adds the annotation's active rules to the primary or secondary rule set of the label style,
   * depending on the request's label group.
   */
  private bi applySubtitle(
      com.google.android.libraries.navigation.internal.ael.cs annotation,
      bj request, int z,
      com.google.android.libraries.navigation.internal.ael.bk.a labelStyle) {
    com.google.android.libraries.navigation.internal.ael.bh.a rulesBuilder;
    // A null d counts as ordinal 0, so such a request never gets subtitles; ordinals other than 0
    // and 1 also return bi.a() without touching the style.
    switch (request.d == null
        ? 0
        : request.d
        .ordinal()) {
      case 0:
        return bi.a();
      case 1:
        // The rule set to extend follows the group: b() selects the secondary rules (d_3), a() the
        // primary rules (c_3). The builder starts from a copy of the existing set, or of the
        // default instance when the field is absent.
        if (request.e.b()) {
          com.google.android.libraries.navigation.internal.ael.bk style =
              (com.google.android.libraries.navigation.internal.ael.bk) labelStyle.b_4;
          com.google.android.libraries.navigation.internal.afw.ap secondaryRules = style.d_3 == null
              ? com.google.android.libraries.navigation.internal.ael.bh.a_7
              : style.d_3;
          rulesBuilder = (com.google.android.libraries.navigation.internal.ael.bh.a)
              ((com.google.android.libraries.navigation.internal.afw.ap.b) secondaryRules.a(com.google.android.libraries.navigation.internal.afw.ap.g.e, null)).a(secondaryRules);
        } else if (request.e.a()) {
          com.google.android.libraries.navigation.internal.ael.bk style =
              (com.google.android.libraries.navigation.internal.ael.bk) labelStyle.b_4;
          com.google.android.libraries.navigation.internal.afw.ap primaryRules = style.c_3 == null
              ? com.google.android.libraries.navigation.internal.ael.bh.a_7
              : style.c_3;
          rulesBuilder = (com.google.android.libraries.navigation.internal.ael.bh.a)
              ((com.google.android.libraries.navigation.internal.afw.ap.b) primaryRules.a(com.google.android.libraries.navigation.internal.afw.ap.g.e, null)).a(primaryRules);
        } else {
          return bi.a();
        }
        // visibility stays be.a until at least one rule is added, and n stays 1 only until the
        // first active rule has been written.
        int visibility = be.a;
        int n = 1;
        com.google.android.libraries.navigation.internal.ael.bc data = annotation.d == null
            ? com.google.android.libraries.navigation.internal.ael.bc.a
            : annotation.d;
        for (com.google.android.libraries.navigation.internal.ael.bg rule : (data.d == null
            ? com.google.android.libraries.navigation.internal.ael.bd.a
            : data.d).b) {
          // Each rule of the annotation is evaluated against the request's label and parameters at
          // zoom z; rules found inactive are dropped.
          if (!isInactive(rule, request.a, request.b, z)) {
            if (n != 0) {
              // Only the first active rule is rebuilt: its field h is set true with presence bit
              // 32 before it is added. Example: with three rules where the first is inactive, the
              // second is marked and the third is added as it stands.
              com.google.android.libraries.navigation.internal.ael.bg.a blockBldr = (com.google.android.libraries.navigation.internal.ael.bg.a)
                  ((com.google.android.libraries.navigation.internal.afw.ap.b) rule.a(com.google.android.libraries.navigation.internal.afw.ap.g.e, null)).a(rule);
              // Makes sure the builder holds a mutable instance before its fields are written
              // directly; the same check precedes every direct field write in this class.
              if (!blockBldr.b_4.z()) {
                blockBldr.p();
              }
              com.google.android.libraries.navigation.internal.ael.bg fallbackBlock = (com.google.android.libraries.navigation.internal.ael.bg) blockBldr.b_4;
              fallbackBlock.b |= 32;
              fallbackBlock.h = true;
              rulesBuilder.a((com.google.android.libraries.navigation.internal.ael.bg) (com.google.android.libraries.navigation.internal.afw.ap) blockBldr.n());
              n = 0;
            } else {
              rulesBuilder.a(rule);
            }
            visibility = be.b;
          }
        }
        // The rebuilt set goes back to the field it was read from, with presence bit 2 for d_3 or
        // bit 1 for c_3. This happens even when no rule was active; visibility is then still be.a.
        if (request.e.b()) {
          if (!labelStyle.b_4.z()) {
            labelStyle.p();
          }
          com.google.android.libraries.navigation.internal.ael.bk b2 =
              (com.google.android.libraries.navigation.internal.ael.bk) labelStyle.b_4;
          com.google.android.libraries.navigation.internal.ael.bh b2Between = (com.google.android.libraries.navigation.internal.ael.bh) (com.google.android.libraries.navigation.internal.afw.ap) rulesBuilder.n();
          b2Between.getClass();
          b2.d_3 = b2Between;
          b2.b_5 |= 2;
          return new bi(visibility, request.e);
        }
        if (!labelStyle.b_4.z()) {
          labelStyle.p();
        }
        com.google.android.libraries.navigation.internal.ael.bk b2 =
            (com.google.android.libraries.navigation.internal.ael.bk) labelStyle.b_4;
        com.google.android.libraries.navigation.internal.ael.bh b2JO = (com.google.android.libraries.navigation.internal.ael.bh) (com.google.android.libraries.navigation.internal.afw.ap) rulesBuilder.n();
        b2JO.getClass();
        b2.c_3 = b2JO;
        b2.b_5 |= 1;
        return new bi(visibility, request.e);
      default:
        return bi.a();
    }
  }

  /** Returns the label with its matched annotations applied, or the label itself. */
  private ep applyAnnotations(
      ep label,
      SparseArray<com.google.android.libraries.navigation.internal.ael.cs> annotations,
      int z,
      com.google.android.libraries.navigation.internal.aid.da annotationParams,
      com.google.android.libraries.navigation.internal.aid.da deferredPruneParams) {
    // applyToLabels reuses this one set for every label, so it must be emptied before it is
    // refilled for this label.
    deferredPruneParams.clear();
    collectDataBoundIds(annotations, annotationParams, deferredPruneParams);
    // A null request means the style gave nothing to rank against, so the label is returned
    // unchanged.
    bj request = createOptions(label, deferredPruneParams, z);
    if (request == null) {
      return label;
    }
    com.google.android.libraries.navigation.internal.ael.bk result =
        buildLabel(label, request, annotations, z, annotationParams);
    // A null result from buildLabel also keeps the original label; otherwise label.b attaches the
    // rebuilt style.
    return result != null ? label.b(result) : label;
  }

  /**
   * Builds the annotated style, or returns null when nothing applied. Ids are taken in the order
   * of the ranking options' list and looked up in annotations; ids without an entry are skipped.
   * Each applied id is appended to a copy of the ranking options, which is stored under extension
   * ad.Z on the result.
   */
  private com.google.android.libraries.navigation.internal.ael.bk buildLabel(
      ep label,
      bj request,
      SparseArray<com.google.android.libraries.navigation.internal.ael.cs> annotations,
      int z,
      com.google.android.libraries.navigation.internal.aid.da annotationParams) {
    // With no ranked ids there is nothing to apply, and the caller keeps the label.
    if (request.c.b.isEmpty()) {
      return null;
    }

    com.google.android.libraries.navigation.internal.ael.bk labelStyle = label.t();

    // Builder for the label's ranking options extension.
    com.google.android.libraries.navigation.internal.afw.ap.h rankingOptsExtension =
        com.google.android.libraries.navigation.internal.afw.ap.a(com.google.android.libraries.navigation.internal.ael.ad.Z);
    // The extension is passed to the style's a() before its value is read from the extension map;
    // an absent value falls back to the extension's default.
    labelStyle.a(rankingOptsExtension);
    Object rankingOptsValue = labelStyle.v_2.a(rankingOptsExtension.d);
    com.google.android.libraries.navigation.internal.afw.ap rankingOpts =
        (com.google.android.libraries.navigation.internal.ael.h) (rankingOptsValue == null
            ? rankingOptsExtension.b
            : rankingOptsExtension.a(rankingOptsValue));
    // Applied ids are appended to this builder, so the options stored on the input style are not
    // modified.
    com.google.android.libraries.navigation.internal.ael.h.a rankingOptsBldr =
        (com.google.android.libraries.navigation.internal.ael.h.a)
            ((com.google.android.libraries.navigation.internal.afw.ap.b)
                    rankingOpts.a(com.google.android.libraries.navigation.internal.afw.ap.g.e, null))
                .a(rankingOpts);

    com.google.android.libraries.navigation.internal.ael.bk.a labelStyleBuilder = null;
    // Existing options of the label are copied when present, otherwise an empty builder is used;
    // the metadata inside them is carried over only when presence bit 1 is set.
    com.google.android.libraries.navigation.internal.aab.ap<com.google.android.libraries.navigation.internal.aer.e> mbOpts = label.l();
    com.google.android.libraries.navigation.internal.aer.e.a opts;
    if (mbOpts.c()) {
      com.google.android.libraries.navigation.internal.afw.ap existingOpts =
          (com.google.android.libraries.navigation.internal.aer.e) mbOpts.a();
      opts = (com.google.android.libraries.navigation.internal.aer.e.a)
          ((com.google.android.libraries.navigation.internal.afw.ap.b)
                  existingOpts.a(com.google.android.libraries.navigation.internal.afw.ap.g.e, null))
              .a(existingOpts);
    } else {
      opts = (com.google.android.libraries.navigation.internal.aer.e.a)
          com.google.android.libraries.navigation.internal.aer.e.a.o();
    }
    com.google.android.libraries.navigation.internal.aeu.af.b labelMetadataBuilder;
    if ((((com.google.android.libraries.navigation.internal.aer.e) opts.b_4).b & 1) != 0) {
      com.google.android.libraries.navigation.internal.aer.e currentOpts =
          (com.google.android.libraries.navigation.internal.aer.e) opts.b_4;
      com.google.android.libraries.navigation.internal.afw.ap existingMetadata = currentOpts.c == null
          ? com.google.android.libraries.navigation.internal.aeu.af.d_3
          : currentOpts.c;
      labelMetadataBuilder = (com.google.android.libraries.navigation.internal.aeu.af.b)
          ((com.google.android.libraries.navigation.internal.afw.ap.b)
                  existingMetadata.a(com.google.android.libraries.navigation.internal.afw.ap.g.e, null))
              .a(existingMetadata);
    } else {
      labelMetadataBuilder = (com.google.android.libraries.navigation.internal.aeu.af.b)
          com.google.android.libraries.navigation.internal.aeu.af
              .d_3.o();
    }

    // labelOptionsBldr, shouldRender and subtitleCount accumulate over all annotations of this
    // label, not per annotation.
    com.google.android.libraries.navigation.internal.afw.ap.b labelOptionsBldr = null;
    boolean shouldRender = false;
    int subtitleCount = 0;
    for (int i : request.c.b) {
      com.google.android.libraries.navigation.internal.ael.cs annotation = annotations.get(i);
      if (annotation == null) {
        continue;
      }
      // The style builder is created at the first id that has an annotation, even if that
      // annotation is then skipped, so the later null check on it only detects that no ranked id
      // had an annotation.
      labelStyleBuilder =
          labelStyleBuilder != null
              ? labelStyleBuilder
              : (com.google.android.libraries.navigation.internal.ael.bk.a)
                  ((com.google.android.libraries.navigation.internal.afw.ap.b)
                          labelStyle
                              .a(
                                  com.google.android.libraries.navigation.internal.afw.ap.g.e,
                                  null))
                      .a(labelStyle);

      // Skip counterfactual annotations.
      if (com.google.android.libraries.navigation.internal.qm.a.a(
          annotation, annotationParams)) {
        // Counterfactual annotations, as judged by qm.a.a against the same parameters, contribute
        // nothing, not even a ranking entry.
        logger.a(annotation, labelStyle).a("Ignoring annotation; counterfactual.");
        continue;
      }

      // Don't apply photopins that don't reference a databound value.
      if (((annotation.d == null
              ? com.google.android.libraries.navigation.internal.ael.bc.a
              : annotation.d)
                  .b
              & 4)
              != 0
          && (annotation.d == null
              ? com.google.android.libraries.navigation.internal.ael.bc.a
              : annotation.d)
                  .g
                  .size()
              == 0) {
        // A stylemod annotation (bit 4) with no data-bound values is skipped only when one of its
        // transforms is a photo pin, with or without padding; the event is reported through
        // kl.n.b. Other such annotations go on to the steps below.
        com.google.android.libraries.navigation.internal.ael.bc data = annotation.d == null
            ? com.google.android.libraries.navigation.internal.ael.bc.a
            : annotation.d;
        boolean isPhotopin = false;
        for (Integer transform : (data.e == null
            ? com.google.android.libraries.navigation.internal.ael.q.a
            : data.e).b) {
          if (transform.intValue() == com.google.android.libraries.navigation.internal.ael.de.c.TRANSFORM_PHOTO_PIN.d
              || transform.intValue() == com.google.android.libraries.navigation.internal.ael.de.c.TRANSFORM_PHOTO_PIN_WITH_PADDING.d) {
            isPhotopin = true;
            break;
          }
        }
        if (isPhotopin) {
          com.google.android.libraries.navigation.internal.kl.n.b("Photopin annotation received without data-bound value.");
          continue;
        }
      }

      // Set by any successful step below; it alone decides whether this id is recorded in the
      // ranking options and whether the label is returned.
      boolean applied = false;

      // Boosting needs bit 8 on the data and bk.a succeeding on the style builder with the boost
      // sub-message, or its default bb.a when absent; bk.a is not called when the bit is clear.
      if (((annotation.d == null
              ? com.google.android.libraries.navigation.internal.ael.bc.a
              : annotation.d)
                  .b
              & 8)
              != 0
          && bk.a(
              label,
              styleEvaluator,
              (annotation.d == null
                  ? com.google.android.libraries.navigation.internal.ael.bc.a
                  : annotation.d).f == null
                  ? com.google.android.libraries.navigation.internal.ael.bb.a
                  : (annotation.d == null
                      ? com.google.android.libraries.navigation.internal.ael.bc.a
                      : annotation.d).f,
              labelStyleBuilder)) {
        logger.a(annotation, labelStyle).a("Applied boosting.");
        applied = true;
        com.google.android.libraries.navigation.internal.ael.bc boostData = annotation.d == null
            ? com.google.android.libraries.navigation.internal.ael.bc.a
            : annotation.d;
        // The boost weight c is recorded in the label metadata; the branch on annotation.l chooses
        // the metadata kind and the fields that carry it.
        int weight = (boostData.f == null
            ? com.google.android.libraries.navigation.internal.ael.bb.a
            : boostData.f).c;
        // With l set, the metadata kind is PERSONAL_BOOSTED and the offset carries the entity
        // weight (data.c, bit 4) and the boost weight (f, bit 16). Example: entity weight 3 and
        // boost weight 7 give d = 3 and f = 7.
        if (annotation.l) {
          com.google.android.libraries.navigation.internal.aeu.af.b bldrBoost = labelMetadataBuilder.a(com.google.android.libraries.navigation.internal.aeu.af.g.PERSONAL_BOOSTED);
          com.google.android.libraries.navigation.internal.aeu.g.b bldrGroup = (com.google.android.libraries.navigation.internal.aeu.g.b) com.google.android.libraries.navigation.internal.aeu.g.a_7.o();
          com.google.android.libraries.navigation.internal.aeu.i.b bldrOffset =
              (com.google.android.libraries.navigation.internal.aeu.i.b) com.google.android.libraries.navigation.internal.aeu.i.a_7.o();
          int entityWeight =
              (annotation.d == null
                  ? com.google.android.libraries.navigation.internal.ael.bc.a
                  : annotation.d)
                  .c;
          if (!bldrOffset.b_4.z()) bldrOffset.p();
          com.google.android.libraries.navigation.internal.aeu.i yfBound = (com.google.android.libraries.navigation.internal.aeu.i) bldrOffset.b_4;
          yfBound.b_5 |= 4;
          yfBound.d = entityWeight;
          if (!bldrOffset.b_4.z()) bldrOffset.p();
          com.google.android.libraries.navigation.internal.aeu.i yfBound2 = (com.google.android.libraries.navigation.internal.aeu.i) bldrOffset.b_4;
          yfBound2.b_5 |= 16;
          yfBound2.f = weight;
          if (!bldrGroup.b_4.z()) bldrGroup.p();
          com.google.android.libraries.navigation.internal.aeu.g kpBound = (com.google.android.libraries.navigation.internal.aeu.g) bldrGroup.b_4;
          com.google.android.libraries.navigation.internal.aeu.i b2 = (com.google.android.libraries.navigation.internal.aeu.i) (com.google.android.libraries.navigation.internal.afw.ap) bldrOffset.n();
          b2.getClass();
          kpBound.d = b2;
          kpBound.b |= 2;
          bldrBoost.a(bldrGroup);
        } else {
          // Without l the kind is BOOSTED and the offset holds only the boost weight, in e with
          // bit 8.
          com.google.android.libraries.navigation.internal.aeu.af.b bldrBoost = labelMetadataBuilder.a(com.google.android.libraries.navigation.internal.aeu.af.a.BOOSTED);
          com.google.android.libraries.navigation.internal.aeu.g.b bldrGroup = (com.google.android.libraries.navigation.internal.aeu.g.b) com.google.android.libraries.navigation.internal.aeu.g.a_7.o();
          com.google.android.libraries.navigation.internal.aeu.i.b bldrOffset =
              (com.google.android.libraries.navigation.internal.aeu.i.b) com.google.android.libraries.navigation.internal.aeu.i.a_7.o();
          if (!bldrOffset.b_4.z()) bldrOffset.p();
          com.google.android.libraries.navigation.internal.aeu.i b2 = (com.google.android.libraries.navigation.internal.aeu.i) bldrOffset.b_4;
          b2.b_5 |= 8;
          b2.e = weight;
          if (!bldrGroup.b_4.z()) bldrGroup.p();
          com.google.android.libraries.navigation.internal.aeu.g daBound = (com.google.android.libraries.navigation.internal.aeu.g) bldrGroup.b_4;
          com.google.android.libraries.navigation.internal.aeu.i yfBound = (com.google.android.libraries.navigation.internal.aeu.i) (com.google.android.libraries.navigation.internal.afw.ap) bldrOffset.n();
          yfBound.getClass();
          daBound.d = yfBound;
          daBound.b |= 2;
          bldrBoost.a(bldrGroup);
          // The annotation's own metadata i is also added, but only when bit 64 is set and its c
          // is non-zero.
          if ((annotation.b & 64) != 0
              && (annotation.i == null
              ? com.google.android.libraries.navigation.internal.aeu.g.a_7
              : annotation.i).c
              != 0) {
            labelMetadataBuilder.a(annotation.i == null
                ? com.google.android.libraries.navigation.internal.aeu.g.a_7
                : annotation.i);
          }
        }
      }

      // Number of secondary text lines has to be globally limited.
      if (((annotation.d == null
              ? com.google.android.libraries.navigation.internal.ael.bc.a
              : annotation.d)
                  .b
              & 2)
              != 0
          && request.f > subtitleCount) {
        // Reached only while subtitleCount is below request.f, and the count rises only on
        // success. Example: with f equal to 1, the first subtitle that applies raises the count to
        // 1, and every later subtitle annotation for this label takes the over-limit branch.
        bi info = applySubtitle(annotation, request, z, labelStyleBuilder);
        if (be.a(info.a)) {
          logger.a(annotation, labelStyle)
              .a("Applied subtitle.");
          applied = true;
          subtitleCount++;
          // For non-personal annotations with bit 16, a copy of metadata g gets field e (bit 4)
          // from the group returned by applySubtitle before it is added.
          if (!annotation.l
              && (annotation.b & 16) != 0) {
            com.google.android.libraries.navigation.internal.afw.ap subtitleMetadata = annotation.g == null
                ? com.google.android.libraries.navigation.internal.aeu.g.a_7
                : annotation.g;
            com.google.android.libraries.navigation.internal.aeu.g.b availability = (com.google.android.libraries.navigation.internal.aeu.g.b)
                ((com.google.android.libraries.navigation.internal.afw.ap.b)
                        subtitleMetadata.a(com.google.android.libraries.navigation.internal.afw.ap.g.e, null))
                    .a(subtitleMetadata);
            com.google.android.libraries.navigation.internal.aeu.g.a group = info.b.d;
            if (!availability.b_4.z()) availability.p();
            com.google.android.libraries.navigation.internal.aeu.g pa = (com.google.android.libraries.navigation.internal.aeu.g) availability.b_4;
            pa.e = group.d;
            pa.b |= 4;
            labelMetadataBuilder.a(availability);
          }
        } else {
          logger.a(annotation, labelStyle).a("Tried to apply subtitle and failed.");
        }
      } else if (((annotation.d
              ==
              null
              ? com.google.android.libraries.navigation.internal.ael.bc.a
              : annotation.d)
                  .b
              & 2)
              != 0) {
        logger.a(annotation, labelStyle).a("Tried to apply subtitle, but over limit.");
      }

      if (((annotation.d == null
              ? com.google.android.libraries.navigation.internal.ael.bc.a
              : annotation.d)
                  .b
              & 4)
              != 0) {
        // applyStyleTransforms reports success only for a non-empty transform list; on success,
        // metadata h is added for non-personal annotations with bit 32.
        bi info = applyStyleTransforms(annotation, labelStyleBuilder);
        if (be.a(info.a)) {
          logger.a(annotation, labelStyle).a("Applied stylemod.");
          applied = true;
          if (!annotation.l
              && (annotation.b & 32) != 0) {
            labelMetadataBuilder.a(annotation.h == null
                ? com.google.android.libraries.navigation.internal.aeu.g.a_7
                : annotation.h);
          }
        } else {
          logger.a(annotation, labelStyle).a("Tried to apply stylemod and failed.");
        }
      }

      // Data-bound values are only applied together with style transforms.
      if ((annotation.d == null
              ? com.google.android.libraries.navigation.internal.ael.bc.a
              : annotation.d)
                  .g
                  .size()
              > 0) {
        // Values are applied only alongside at least one transform. Example: two values with no
        // transforms are reported through kl.n.b and skipped, while two values with one transform
        // are applied.
        com.google.android.libraries.navigation.internal.ael.bc data = annotation.d == null
            ? com.google.android.libraries.navigation.internal.ael.bc.a
            : annotation.d;
        if ((data.e == null
                ? com.google.android.libraries.navigation.internal.ael.q.a
                : data.e)
                    .b
                    .size()
                > 0) {
          bi info = applyDataBoundValues(annotation, labelStyleBuilder);
          if (be.a(info.a)) {
            applied = true;
          } else {
            logger.a(annotation, labelStyle).a("Tried to apply data-bound values and failed.");
          }
        } else {
          com.google.android.libraries.navigation.internal.kl.n.b("Unexpected data-bound values received without style transform.");
        }
      }

      if (((annotation.d == null
              ? com.google.android.libraries.navigation.internal.ael.bc.a
              : annotation.d)
                  .b
              & 16)
              != 0) {
        // Extension ad.ac is read from the style builder and copied once per label; every later
        // annotation merges into the same builder.
        if (labelOptionsBldr == null) {
          com.google.android.libraries.navigation.internal.afw.ap labelOptions =
              (com.google.android.libraries.navigation.internal.ael.l)
                  labelStyleBuilder.b(
                      com.google.android.libraries.navigation.internal.ael.ad.ac);
          labelOptionsBldr =
              (com.google.android.libraries.navigation.internal.ael.l.a)
                  ((com.google.android.libraries.navigation.internal.afw.ap.b)
                          labelOptions.a(com.google.android.libraries.navigation.internal.afw.ap.g.e, null))
                      .a(labelOptions);
        }
        com.google.android.libraries.navigation.internal.ael.bc data = annotation.d == null
            ? com.google.android.libraries.navigation.internal.ael.bc.a
            : annotation.d;
        // Merging label options does not set applied, so this step alone never records the id or
        // makes the label render.
        labelOptionsBldr.a(
            data.h == null
                ? com.google.android.libraries.navigation.internal.ael.l.a
                : data.h);
      }

      if (applied) {
        // Each applied annotation adds an entry whose c is the annotation id, with presence bit 1,
        // to the ranking options builder.
        com.google.android.libraries.navigation.internal.ael.r.a ts =
            (com.google.android.libraries.navigation.internal.ael.r.a)
                com.google.android.libraries.navigation.internal.ael.r.a.o();
        if (!ts.b_4.z()) ts.p();
        com.google.android.libraries.navigation.internal.ael.r tsa = (com.google.android.libraries.navigation.internal.ael.r) ts.b_4;
        tsa.b |= 1;
        tsa.c = i;
        rankingOptsBldr.a((com.google.android.libraries.navigation.internal.ael.r) (com.google.android.libraries.navigation.internal.afw.ap) ts.n());
        shouldRender = true;
      }
    }

    // Persist the label options only if an annotation modified them.
    if (labelStyleBuilder != null && labelOptionsBldr != null) {
      // labelOptionsBldr can be non-null only after the style builder exists, so the merged
      // options are written to ad.ac on that builder.
      labelStyleBuilder.b(
          com.google.android.libraries.navigation.internal.ael.ad.ac,
          (com.google.android.libraries.navigation.internal.ael.l) (com.google.android.libraries.navigation.internal.afw.ap) labelOptionsBldr.n());
    }

    // Null here means none of the ranked ids had an entry in annotations.
    if (labelStyleBuilder == null) {
      logger.a(labelStyle).a("Had annotations targeting label but none were applicable; ranking options were %s", request.c);
      return null;
    }
    // Annotations were present but none applied; returning null keeps the original label and drops
    // any label options merged above.
    if (!shouldRender) {
      return null;
    }

    // Attach the collected label metadata unless it is empty.
    com.google.android.libraries.navigation.internal.aeu.af metadata = (com.google.android.libraries.navigation.internal.aeu.af) (com.google.android.libraries.navigation.internal.afw.ap) labelMetadataBuilder
        .n();
    // Metadata equal to the default instance is not attached; otherwise it is set on the options
    // copy with bit 1, and qg.m.a folds those options into the style builder.
    if (!metadata.equals(
        com.google.android.libraries.navigation.internal.aeu.af.d_3)) {
      if (!opts.b_4.z()) opts.p();
      com.google.android.libraries.navigation.internal.aer.e old = (com.google.android.libraries.navigation.internal.aer.e) opts.b_4;
      metadata.getClass();
      old.c = metadata;
      old.b |= 1;
      labelStyleBuilder =
          com.google.android.libraries.navigation.internal.qg.m.a(
              labelStyleBuilder,
              (com.google.android.libraries.navigation.internal.aer.e) (com.google.android.libraries.navigation.internal.afw.ap) opts.n());
    }

    // The ranking options, now listing every applied id in order, replace extension ad.Z before
    // the style is built.
    com.google.android.libraries.navigation.internal.ael.bk result =
        (com.google.android.libraries.navigation.internal.ael.bk) (com.google.android.libraries.navigation.internal.afw.ap)
            ((com.google.android.libraries.navigation.internal.ael.bk.a) labelStyleBuilder.b(
                com.google.android.libraries.navigation.internal.ael.ad.Z,
                (com.google.android.libraries.navigation.internal.ael.h) (com.google.android.libraries.navigation.internal.afw.ap) rankingOptsBldr.n()))
                .n();
    logger.a(result).a("Returned label with applied annotation.");
    return result;
  }

  /**
   * Matches annotations against the given labels and replaces each label that has matching
   * annotations with the annotated label.
   */
  public final void applyToLabels(
      ArrayList<ep> labels, float zoom, g matchListener) {
    // The configuration is read once and used for the whole pass; when g() holds, the labels are
    // left as they are and no cache hook runs.
    com.google.android.libraries.navigation.internal.qf.m res = configProvider.a();
    if (res.g()) {
      return;
    }
    String clientKey = keySupplier.a();
    com.google.android.libraries.navigation.internal.aid.da params = res.d();
    // Zoom is truncated toward zero, so 14.7 becomes 14; this integer feeds both matching and
    // every style evaluation.
    int zInt = (int) zoom;
    com.google.android.libraries.navigation.internal.aad.eu pending;
    synchronized (this) {
      pending = com.google.android.libraries.navigation.internal.aad.eu.a(this.pendingIds);
    }
    bh matcher;
    try (com.google.android.libraries.navigation.internal.kk.d ignored =
        com.google.android.libraries.navigation.internal.kk.b.a(
            "LabelAnnotationApplier.buildAnnotationMatcher")) {
      // Matcher construction runs inside a named section opened by kk.b.a and closed by
      // try-with-resources.
      matcher =
          new bh(
              matcherCache,
              matchListener,
              styleEvaluator.a(),
              params,
              pending,
              zInt,
              res.x(),
              (byte) 0);
    }

    // One set object is reused for all labels; applyAnnotations clears it before each use.
    com.google.android.libraries.navigation.internal.aid.cg prunedParams = new com.google.android.libraries.navigation.internal.aid.cg(2);
    for (int lIdx = 0; lIdx < labels.size(); lIdx++) {
      ep labelIn = labels.get(lIdx);
      // A null result means the label matched no annotations, and the label is kept as it is.
      SparseArray<com.google.android.libraries.navigation.internal.ael.cs> label =
          matcher.a(labelIn);
      ep labelOut;
      if (label != null) {
        logger.a(labelIn.t()).a("Had %d annotations", Integer.valueOf(
                label.size()));
        // The annotations are copied in the sparse array's ascending key order; the list goes to
        // qm.a.a and serves as part of the cache key.
        List<com.google.android.libraries.navigation.internal.ael.cs> annotations = gk.b(label.size());
        for (int i = 0; i < label.size(); i++) {
          annotations.add(label.valueAt(i));
        }
        com.google.android.libraries.navigation.internal.qm.a.a(annotations, params, this.listener);
        labelOut = null;
        // A cached result for the same label and list skips all work; a miss computes the result
        // and stores it, even when the label comes back unchanged.
        if (shouldCache(res)) {
          labelOut = resultCache.a(labelIn, annotations);
        }
        if (labelOut == null) {
          labelOut = applyAnnotations(labelIn, label, zInt, params, prunedParams);
          if (shouldCache(res)) {
            resultCache.a(labelIn, annotations, labelOut);
          }
        }
      } else {
        labelOut = labelIn;
      }
      // The list is updated in place, so the caller sees the annotated labels.
      labels.set(lIdx, labelOut);
    }

    // Per-pass clean-up of the caches.
    try (com.google.android.libraries.navigation.internal.kk.d ignored =
        com.google.android.libraries.navigation.internal.kk.b.a("LabelAnnotationApplier.endPassForCache")) {
      // Per-pass hooks run once after all labels; the result cache's hook runs only when caching
      // is on for this configuration.
      matcherCache.a();
      if (shouldCache(res)) {
        resultCache.a();
      }
    }
  }

  public final void clear() {
    // Empties both caches' maps directly, without running their per-pass hooks.
    matcherCache.a.clear();
    b resultCache = this.resultCache;
    if (resultCache != null) {
      resultCache.a.clear();
    }
  }

  /** Collects the style transforms referenced by non-counterfactual annotations with a style mod. */
  private static void collectDataBoundIds(
      SparseArray<com.google.android.libraries.navigation.internal.ael.cs> annotations,
      com.google.android.libraries.navigation.internal.aid.da annotationParams,
      com.google.android.libraries.navigation.internal.aid.da out) {
    // Only annotations with stylemod bit 4 that qm.a.a does not flag as counterfactual contribute,
    // and all of their transform ids go into out. Example: qualifying annotations with transforms
    // [5] and [9] add both 5 and 9.
    for (int aIdx = 0; aIdx < annotations.size(); aIdx++) {
      com.google.android.libraries.navigation.internal.ael.cs pa = annotations.valueAt(aIdx);
      if (((pa.d == null
              ? com.google.android.libraries.navigation.internal.ael.bc.a
              : pa.d)
                  .b
              & 4)
              == 0
          || com.google.android.libraries.navigation.internal.qm.a.a(
          pa, annotationParams)) {
        continue;
      }
      com.google.android.libraries.navigation.internal.ael.bc data = pa.d == null
          ? com.google.android.libraries.navigation.internal.ael.bc.a
          : pa.d;
      out.addAll((data.e
              == null
              ? com.google.android.libraries.navigation.internal.ael.q.a
              : data.e)
                  .b);
    }
  }

  /**
   * Rules with bit 1 set are active only when the evaluation's p() holds and n.i() does not; other
   * rules are active only when i() holds. Each call evaluates the rule afresh through
   * styleEvaluator.
   */
  private boolean isInactive(com.google.android.libraries.navigation.internal.ael.bg def, ep label,
                                     com.google.android.libraries.navigation.internal.aid.da params, int z) {
    com.google.android.libraries.navigation.internal.rw.bl evaluated =
        styleEvaluator.a(def, label, params, z);
    if ((def.b & 1) != 0) {
      return !evaluated.p() || evaluated.n.i();
    }
    return !evaluated.i();
  }

  /**
   * True when some primary rule (c_3, or its default when absent) has bit 1, evaluates with p()
   * true and n.i() false, and also has i() false.
   */
  private boolean hasPrimaryMatch(
      ep label,
      com.google.android.libraries.navigation.internal.aid.da annotationParams,
      int z) {
    com.google.android.libraries.navigation.internal.ael.bk style = label.t();
    com.google.android.libraries.navigation.internal.ael.bh primaryStyles =
        style.c_3 == null
            ? com.google.android.libraries.navigation.internal.ael.bh.a_7
            : style.c_3;
    for (com.google.android.libraries.navigation.internal.ael.bg mapRule : primaryStyles.c) {
      com.google.android.libraries.navigation.internal.rw.bl eval =
          styleEvaluator.a(mapRule, label, annotationParams, z);
      if (eval.p() && !eval.n.i() && (mapRule.b & 1)
          != 0) {
        if (!eval.i()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * True when some secondary rule (d_3) either passes the same bit-1 test as a primary rule or
   * evaluates with i() true. Unlike hasPrimaryMatch, i() being true counts as a match instead of
   * ruling one out.
   */
  private boolean hasSecondaryMatch(
      ep label,
      com.google.android.libraries.navigation.internal.aid.da annotationParams,
      int z) {
    com.google.android.libraries.navigation.internal.ael.bk style = label.t();
    com.google.android.libraries.navigation.internal.ael.bh layoutStyles =
        style.d_3 == null
            ? com.google.android.libraries.navigation.internal.ael.bh.a_7
            : style.d_3;
    for (com.google.android.libraries.navigation.internal.ael.bg layoutStyle :
        layoutStyles.c) {
      com.google.android.libraries.navigation.internal.rw.bl eval =
          styleEvaluator.a(layoutStyle, label, annotationParams, z);
      if (eval.p() && !eval.n.i() && (layoutStyle.b & 1)
          != 0) {
        return true;
      }
      if (eval.i()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Caching needs the result cache and the configuration's i() flag; applyToLabels checks this
   * before each lookup, each store and the end-of-pass hook.
   */
  private boolean shouldCache(com.google.android.libraries.navigation.internal.qf.m res) {
    return resultCache != null && res.i();
  }
}
