/*
 * Builds the instruction message for a route callout shown on the map. The public a(...) first
 * assembles a callout style through the d builder made by the private a(boolean, boolean,
 * boolean), then fills a caption builder with steps in a fixed order: main label, semantic labels,
 * label text, fallback text. The caption, a style taken from bf.a_6, and role and category
 * attributes are then packed into a bk. Every step is made by e_2, and icons and widths come from
 * a_6.a() cast to bf, so a_6 must exist before e_2 and f are created.
 */
package com.google.android.libraries.navigation.internal.dp;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aad.gk;
import com.google.android.libraries.navigation.internal.ael.bh;
import com.google.android.libraries.navigation.internal.ael.bk;
import com.google.android.libraries.navigation.internal.aew.cq;
import com.google.android.libraries.navigation.internal.aew.df;
import com.google.android.libraries.navigation.internal.kw.m;
import com.google.android.libraries.navigation.internal.qe.bo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.Seconds;

/**
 * Builds the {@link bk} instruction for a route callout.
 */
public final class am implements an {
    /**
     * Built from lpf and the context; a() cast to bf supplies icons, image labels and space
     * widths, and its boolean a decides whether a() calls bf.a().
     */
    private final ax a_6;
    /**
     * Text cache handed to the label-text step, which calls its c() when the style's n() is true.
     */
    private final com.google.android.libraries.navigation.internal.co.a b_4;
    /**
     * Feature flags: e() turns toll labels off and b() takes part in deciding whether fallback
     * text is added.
     */
    private final com.google.android.libraries.navigation.internal.db.a c_3;
    /**
     * Settings handed to the description text used by the default branch.
     */
    private final com.google.android.libraries.navigation.internal.kw.b d;
    /**
     * Step factory made by the provider from a_6; it builds every caption step that this class
     * adds.
     */
    private final ay e_2;
    /**
     * Built from the flags and e_2; turns each route label candidate into a semantic label.
     */
    private final bg f;
    /**
     * May be null; fallback text is refused only when it is non-null, c_3.b() is false and r().e
     * is false.
     */
    private final com.google.android.libraries.navigation.internal.iy.h g;

    /**
     * The public a(...) passes currentRouteSelected as compact and trafficEnabled as overlay, so
     * g(...) is true when the route is selected or traffic is shown.
     */
    private au a(boolean compact, boolean overlay, boolean regionalRules) {
        com.google.android.libraries.navigation.internal.qe.bb icon =
                ((bf) a_6.a()).a(compact, regionalRules);
        com.google.android.libraries.navigation.internal.qe.bb activeIcon =
                ((bf) a_6.a()).b(compact, regionalRules);
        com.google.android.libraries.navigation.internal.qe.bb fallbackIcon =
                ((bf) a_6.a()).b(compact, overlay, regionalRules);

        // Label holding a regular space and its width.
        com.google.android.libraries.navigation.internal.ael.bg.a space =
                (com.google.android.libraries.navigation.internal.ael.bg.a) com.google.android.libraries.navigation.internal.ael.bg.a.o();
        // Same check as before every direct write into b_4 in this file: p() runs whenever z() is
        // false.
        if (!space.b_4.z()) {
            space.p();
        }
        com.google.android.libraries.navigation.internal.ael.bg spaceLabelAp =
                (com.google.android.libraries.navigation.internal.ael.bg) space.b_4;
        // Presence bit 1 marks the text field c as set.
        spaceLabelAp.b |= 1;
        spaceLabelAp.c = " ";
        // The width comes from bf's b.a(), which takes no argument here, and is stored in field d
        // with presence bit 2.
        int spaceWidth = ((bf) a_6.a()).b.a();
        if (!space.b_4.z()) {
            space.p();
        }
        com.google.android.libraries.navigation.internal.ael.bg normalAapb =
                (com.google.android.libraries.navigation.internal.ael.bg) space.b_4;
        normalAapb.b |= 2;
        normalAapb.d = spaceWidth;
        // n() turns the builder into the finished label that is passed to the style builder.
        com.google.android.libraries.navigation.internal.ael.bg spaceLabel =
                (com.google.android.libraries.navigation.internal.ael.bg) space.n();

        // Label holding a hair space and its width.
        com.google.android.libraries.navigation.internal.ael.bg.a shortSpace =
                (com.google.android.libraries.navigation.internal.ael.bg.a) com.google.android.libraries.navigation.internal.ael.bg.a.o();
        if (!shortSpace.b_4.z()) {
            shortSpace.p();
        }
        com.google.android.libraries.navigation.internal.ael.bg shortSpaceLabelAp =
                (com.google.android.libraries.navigation.internal.ael.bg) shortSpace.b_4;
        shortSpaceLabelAp.b |= 1;
        // U+200A hair space; its width again comes from the same no-argument b.a() call.
        shortSpaceLabelAp.c = "\u200a";
        int shortSpaceWidth = ((bf) a_6.a()).b.a();
        if (!shortSpace.b_4.z()) {
            shortSpace.p();
        }
        com.google.android.libraries.navigation.internal.ael.bg shortAapb =
                (com.google.android.libraries.navigation.internal.ael.bg) shortSpace.b_4;
        shortAapb.b |= 2;
        shortAapb.d = shortSpaceWidth;
        com.google.android.libraries.navigation.internal.ael.bg shortSpaceLabel =
                (com.google.android.libraries.navigation.internal.ael.bg) shortSpace.n();

        boolean isFirstOrLastManeouver = compact || overlay;
        // The normal space goes to b(bg) and the hair space to a(bg); the remaining fields are set
        // by the caller before a() builds the style.
        return new d()
                .a(icon)
                .c(activeIcon)
                .b(fallbackIcon)
                .g(isFirstOrLastManeouver)
                .b(spaceLabel)
                .a(shortSpaceLabel);
    }

    /**
     * Wraps one image label, named by elementValue, in an entry with the given start or end
     * position.
     */
    private bb a(
            Resources res,
            String elementValue,
            com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2 position,
            boolean manliBnA) {
        com.google.android.libraries.navigation.internal.qe.bb icon =
                ((bf) a_6.a()).a(res, elementValue, manliBnA);
        return new f().a(icon).a(position).a();
    }

    // Picks the description text for the kind of the route's label.
    private static dy<String> a(
            av calloutStyle, Context context, boolean hasSemanticLabels,
            com.google.android.libraries.navigation.internal.kw.b settings) {
        // Kinds with ordinal 4, 5 and 6 get fixed strings chosen by r(); for example ordinal 5
        // with r() true gives sf.e.q, and ordinal 6 with r() false gives sf.e.p.
        switch (calloutStyle.d().ordinal()) {
            case 4:
                return dy.a(calloutStyle.r()
                        ? context.getString(com.google.android.libraries.navigation.internal.sf.e.t)
                        : context.getString(com.google.android.libraries.navigation.internal.sf.e.p));
            case 5:
                return dy.a(calloutStyle.r()
                        ? context.getString(com.google.android.libraries.navigation.internal.sf.e.q)
                        : context.getString(com.google.android.libraries.navigation.internal.sf.e.s));
            case 6:
                return dy.a(calloutStyle.r()
                        ? context.getString(com.google.android.libraries.navigation.internal.sf.e.q)
                        : context.getString(com.google.android.libraries.navigation.internal.sf.e.p));
            // Every other kind asks the route format to compose the text from the style's fields,
            // the settings and whether semantic labels exist.
            default:
                return dy.a(calloutStyle.c().a(
                        calloutStyle.e(),
                        calloutStyle.b(),
                        calloutStyle.a(),
                        calloutStyle.t(),
                        calloutStyle.n(),
                        hasSemanticLabels,
                        context,
                        calloutStyle.k(),
                        settings));
        }
    }

    // Returns one of the two candidate lists of the route's labels.
    private dy<com.google.android.libraries.navigation.internal.aew.ag.c> a(
            az format, boolean manliBnA, String nominalLabel) {
        dy<com.google.android.libraries.navigation.internal.aew.ag.c> candidates;
        // manliBnA false selects p.b() and true selects p.a(); the result is returned unchanged,
        // even when empty.
        if (!manliBnA) {
            candidates = format.d_3.p.b();
        } else {
            candidates = format.d_3.p.a();
        }
        return candidates;
    }

    // Builds one semantic label for each label candidate of the route.
    private dy<com.google.android.libraries.navigation.internal.ael.bg> a(
            av calloutStyle, Context context) {
        dy<com.google.android.libraries.navigation.internal.aew.ag.c> candidates = a(
                calloutStyle.c(), calloutStyle.n(), calloutStyle.l());

        ds builder = dy.g();
        // The icon is h() when m() is true, else g(); when it is null the empty list is returned
        // and no candidate is looked at.
        com.google.android.libraries.navigation.internal.qe.bb icon =
                calloutStyle.m()
                        ? calloutStyle.h()
                        : calloutStyle.g();
        if (icon == null) {
            return (dy) builder.a();
        }
        // One semantic label per candidate, in candidate order, each built by f with the same
        // icon.
        for (com.google.android.libraries.navigation.internal.aew.ag.c candidate : candidates) {
            builder.a(f
                    .a(
                            context.getResources(),
                            candidate,
                            (bf) a_6.a(),
                            icon,
                            calloutStyle.s(),
                            calloutStyle.m()));
        }
        return (dy) builder.a();
    }

    // Adds the optional text of the route's labels as a step of the caption builder 'b'.
    private bh.a a(
            av calloutStyle,
            bh.a b,
            Context context,
            com.google.android.libraries.navigation.internal.co.a textCache) {
        // The cache's c() runs before any early return, so it is called whenever n() is true, even
        // if no step is added.
        if (calloutStyle.n()) {
            textCache.c();
        }

        com.google.android.libraries.navigation.internal.qe.bb icon;

        // With m() true this step is never added.
        if (calloutStyle.m()) {
            return b;
        } else {
            icon = calloutStyle.g();
        }
        if (icon == null) {
            return b;
        }

        // Text comes from the route format using the cache; when it is absent the caption builder
        // is returned untouched.
        com.google.android.libraries.navigation.internal.aab.ap<String> visual =
                calloutStyle.c().a(context.getResources(), textCache);
        if (!visual.c()) {
            return b;
        }
        // The fifth argument is true only when the caption has no steps yet, so this step knows
        // whether it is the first.
        b.a(
                e_2.a(
                        context.getResources().getConfiguration(),
                        icon,
                        dy.a((String) visual.a()),
                        dy.h(),
                        Collections.unmodifiableList(
                                ((bh) b.b_4)
                                        .c)
                                .isEmpty(),
                        false,
                        calloutStyle.m()));

        return b;
    }

    public am(
            com.google.android.libraries.navigation.internal.ahg.a<bo> lpf,
            com.google.android.libraries.navigation.internal.co.a textCache,
            Context context,
            com.google.android.libraries.navigation.internal.db.a featureFlags,
            com.google.android.libraries.navigation.internal.kw.b settings,
            bd provider,
            com.google.android.libraries.navigation.internal.iy.h navConfig) {
        // Order matters: e_2 is made from a_6 and f from e_2, so a_6 must be assigned first and
        // e_2 before f.
        this.a_6 = new ax(lpf, context);
        this.b_4 = textCache;
        this.c_3 = featureFlags;
        this.d = settings;
        this.e_2 = provider.a(a_6);
        this.f = new bg(featureFlags, e_2);
        this.g = navConfig;
    }

    private void a(
            av calloutStyle, bh.a b, Context context, boolean hasSemanticLabels) {
        // Image labels placed before and after the text.
        List<bb> styledLabelList = new ArrayList<>();

        // Each id string from c().b(s()) becomes a start-position image label, then each from
        // c().a(s()) becomes an end-position one, keeping list order.
        styledLabelList.addAll(
                gk.a(calloutStyle.c().b(calloutStyle.s()),
                        id -> a(
                                context.getResources(),
                                id,
                                com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2.POSITION_START,
                                calloutStyle.m())));
        styledLabelList.addAll(
                gk.a(calloutStyle.c().a(calloutStyle.s()),
                        id -> a(
                                context.getResources(),
                                id,
                                com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2.POSITION_END,
                                calloutStyle.m())));
        // When p() is true an extra start icon from bf is added after the route's own image
        // labels.
        if (calloutStyle.p()) {
            com.google.android.libraries.navigation.internal.qe.bb icon =
                    ((bf) a_6.a()).a(calloutStyle.s());
            styledLabelList.add(
                    new f()
                            .a(icon)
                            .a(com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2.POSITION_START)
                            .a());
        }

        // Adds a toll label for each toll candidate that carries toll details.
        if (!c_3.e()) {
            // Candidates come from the same list that the semantic labels use, chosen by n() as
            // manliBnA.
            dy<com.google.android.libraries.navigation.internal.aew.ag.c> candidates =
                    a(
                            calloutStyle.c(),
                            calloutStyle.n(),
                            calloutStyle.l());

            for (com.google.android.libraries.navigation.internal.aew.ag.c candidate : candidates) {
                // A code that a() cannot map yields null and is treated as TYPE_UNKNOWN, so it
                // never adds a toll label.
                com.google.android.libraries.navigation.internal.aew.ag.c.c_2 tollsExtension =
                        com.google.android.libraries.navigation.internal.aew.ag.c.c_2.a(
                                candidate.c_3);
                if (tollsExtension == null) {
                    tollsExtension =
                            com.google.android.libraries.navigation.internal.aew.ag.c.c_2
                                    .TYPE_UNKNOWN;
                }
                // A toll label is added only for TYPE_TOLLS_YES with bit 4 of b_5 set; when e is
                // null the default c.b.a supplies the toll details.
                if (tollsExtension
                                == com.google.android.libraries.navigation.internal.aew.ag.c.c_2
                                        .TYPE_TOLLS_YES
                        && (candidate.b_5 & 4)
                                != 0) {
                    styledLabelList.add(
                            a(
                                    context.getResources(),
                                    bg.a(
                                            candidate.e == null
                                                    ? com.google.android.libraries.navigation.internal.aew.ag.c.b
                                                            .a
                                                    : candidate.e,
                                            calloutStyle.s(),
                                            calloutStyle.m()),
                                    com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2.POSITION_END,
                                    calloutStyle.m()));
                }
            }
        }

        // Description text from the static a(...), chosen by the kind of the route's label.
        dy<String> visual =
                a(calloutStyle, context, hasSemanticLabels, d);

        // The main step always uses h() as its icon, carries all collected image labels and passes
        // true for both flags, unlike the other steps.
        b.a(
                e_2.a(
                        context.getResources().getConfiguration(),
                        calloutStyle.h(),
                        visual,
                        dy.a(styledLabelList),
                        true,
                        true,
                        calloutStyle.m()));
    }

    // Adds a step showing the given duration after an image label.
    private void a(
            av calloutStyle, bh.a b, Context context, Seconds duration) {
        // The landmark icon is fetched before the null check on g(), so it is requested even when
        // no step is added.
        com.google.android.libraries.navigation.internal.qe.bb landmarkLabel = ((bf) a_6
                        .a()).
                        a(calloutStyle.s(),
                                calloutStyle.q(),
                                calloutStyle.r());
        // The duration is formatted in whole seconds with format m.a.b and placed into string
        // sf.e.a.
        String visual = context.getString(com.google.android.libraries.navigation.internal.sf.e.a,
                m.a(context.getResources(), duration.getSeconds(), m.a.b));

        com.google.android.libraries.navigation.internal.qe.bb icon =
                calloutStyle.g();
        // Without g() no step is added and the caption is left as it was.
        if (icon == null) {
            return;
        }
        // The landmark icon is the only image label, placed at the start.
        b.a(
                e_2.a(
                        context
                                .getResources()
                                .getConfiguration(),
                        icon,
                        dy.a(visual),
                        dy.a(
                                new f()
                                        .a(landmarkLabel)
                                        .a(com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2.POSITION_START)
                                        .a()),
                        Collections.unmodifiableList(
                                ((bh) b.b_4)
                                        .c)
                                .isEmpty(),
                        false,
                        calloutStyle.m()));
    }

    /**
     * Builds an attributes message carrying the route id, then hands the optional values to
     * consumers in order; for example with manliBnA true and a sustainability icon, ap receives
     * e.a and ao receives e.c.
     */
    private static void a(av calloutStyle,
            com.google.android.libraries.navigation.internal.cu.ap routeInfo, bk.a builder, boolean manliBnA) {
        com.google.android.libraries.navigation.internal.aek.c.a.a_2 attributes = (com.google.android.libraries.navigation.internal.aek.c.a.a_2) com.google.android.libraries.navigation.internal.aek.c.a.a_7.o();
        String modVI = routeInfo.w();
        if (!attributes.b_4.z()) {
            attributes.p();
        }
        com.google.android.libraries.navigation.internal.aek.c.a attributesAp =
                (com.google.android.libraries.navigation.internal.aek.c.a) attributes.b_4;
        // Fails with NullPointerException when w() returned null.
        modVI.getClass();
        attributesAp.b |= 2;
        attributesAp.c_3 = modVI;

        // The values below go to the setters in this list's order.
        dy consumers = dy.a(
                new ap(attributes),
                new ao(attributes),
                new ar(attributes));
        // index counts the values already handed out, so the next value goes to the next consumer
        // in the list.
        int index = 0;
        if (manliBnA) {
            ((as) consumers.get(index)).a(com.google.android.libraries.navigation.internal.agu.e.a.a());
            index++;
        }

        // Without manliBnA the sustainability value goes to the first consumer, ap, instead of the
        // second.
        if (a(calloutStyle)) {
            ((as) consumers.get(index)).a(com.google.android.libraries.navigation.internal.agu.e.c.a());
        }

        // The message is built only now, after every consumer has written to it.
        com.google.android.libraries.navigation.internal.qg.m.a(builder,
                (com.google.android.libraries.navigation.internal.aek.c.a) attributes.n());
    }

    // Adds the route's category attributes, chosen by the first matching route property.
    private void a(
            av calloutStyle,
            bk.a builder,
            boolean compact,
            com.google.android.libraries.navigation.internal.cu.ap routeInfo) {
        // Candidates are chosen with the style's n() flag, as in the other label methods.
        dy<com.google.android.libraries.navigation.internal.aew.ag.c> candidates =
                a(
                        calloutStyle.c(),
                        calloutStyle.n(),
                        calloutStyle.l());

        // A null c_3 counts as not personalized.
        boolean personalized =
                routeInfo.c_3 != null
                        && routeInfo.c_3.a(
                                cq.a
                                        .BADGE_PERSONALIZED);
        int categoryId;
        // The first matching case wins: H, then personalized, then a less-fuel label, then
        // o().c(), then a tolls-yes label, else S.
        if (routeInfo.H) {
            categoryId = com.google.android.libraries.navigation.internal.agu.m.ay.a();
        } else if (personalized) {
            categoryId = com.google.android.libraries.navigation.internal.agu.l.R.a();
        } else if (a(
                candidates,
                com.google.android.libraries.navigation.internal.aew.ag.c.c_2.TYPE_LESS_FUEL_CONSUMPTION)) {
            categoryId = com.google.android.libraries.navigation.internal.agu.l.Q.a();
        } else if (calloutStyle.c().d_3.o().c()) {
            categoryId = com.google.android.libraries.navigation.internal.agu.l.T.a();
        } else if (a(
                candidates,
                com.google.android.libraries.navigation.internal.aew.ag.c.c_2.TYPE_TOLLS_YES)) {
            categoryId = com.google.android.libraries.navigation.internal.agu.l.U.a();
        } else {
            // In compact mode the id comes from c().b().a(S), with S passed in; otherwise S's own
            // id is used.
            if (compact) {
                categoryId =
                        ((com.google.android.libraries.navigation.internal.aas.aj.a) calloutStyle
                                .c()
                                .b()
                                .a(
                                        com.google.android.libraries.navigation.internal.agu.l.S))
                                .a();
            } else {
                categoryId = com.google.android.libraries.navigation.internal.agu.l.S.a();
            }
        }

        // An id of -1 means no category attributes message is added.
        if (categoryId != -1) {
            com.google.android.libraries.navigation.internal.aek.c.a.a_2 build =
                    (com.google.android.libraries.navigation.internal.aek.c.a.a_2) com.google.android.libraries.navigation.internal.aek.c.a.a_7
                            .o();
            if (!build.b_4.z()) {
                build.p();
            }
            com.google.android.libraries.navigation.internal.aek.c.a message =
                    (com.google.android.libraries.navigation.internal.aek.c.a) build.b_4;
            message.b |= 8;
            message.d = categoryId;
            String modVI =  routeInfo.w();
            if (!build.b_4.z()) {
                build.p();
            }
            com.google.android.libraries.navigation.internal.aek.c.a attributesApb =
                    (com.google.android.libraries.navigation.internal.aek.c.a) build.b_4;
            // Fails with NullPointerException when w() returned null, before the field is set.
            modVI.getClass();
            attributesApb.b |= 2;
            attributesApb.c_3 = modVI;
            com.google.android.libraries.navigation.internal.qg.m.a(builder,
                    (com.google.android.libraries.navigation.internal.aek.c.a) build.n());
        }

        // For an H route whose j().o() is non-null, a second message built from it is added after
        // the category.
        if (routeInfo.H
                && routeInfo.j().o() != null) {
            com.google.android.libraries.navigation.internal.qg.m.a(builder,
                    com.google.android.libraries.navigation.internal.aab.av.a(routeInfo.j().o()));
        }
    }

    @Override
    public void a() {
        // bf.a() is called only when a_6's flag a is set.
        if (a_6.a) {
            ((bf) a_6.a()).a();
        }
    }

    private void a(av calloutStyle, bk.a builder, boolean compact, boolean manliBnA) {
        com.google.android.libraries.navigation.internal.cu.ap routeInfo = calloutStyle.c().d_3;

        // Marks the callout as generically interactive.
        com.google.android.libraries.navigation.internal.aer.e.a role = (com.google.android.libraries.navigation.internal.aer.e.a) com.google.android.libraries.navigation.internal.aer.e.a.o();

        // The role message is always added first, whichever attribute path follows.
        com.google.android.libraries.navigation.internal.aeu.af accessRole = (com.google.android.libraries.navigation.internal.aeu.af)
                ((com.google.android.libraries.navigation.internal.aeu.af.b)
                        com.google.android.libraries.navigation.internal.aeu.af.d_3.o())
                        .a(com.google.android.libraries.navigation.internal.aeu.af.a.GENERIC_INTERACTIVE)
                        .n();

        if (!role.b_4.z()) {
            role.p();
        }
        com.google.android.libraries.navigation.internal.aer.e semanticRole =
                (com.google.android.libraries.navigation.internal.aer.e) role.b_4;

        // Fails with NullPointerException if the built role were null.
        accessRole.getClass();

        semanticRole.c = accessRole;
        semanticRole.b |= 1;

        com.google.android.libraries.navigation.internal.qg.m.a(builder,
                (com.google.android.libraries.navigation.internal.aer.e) role.n());

        // With m() true only the static attributes are added and the category path is skipped.
        if (calloutStyle.m()) {
            a(calloutStyle, routeInfo, builder, manliBnA);
            return;
        }

        a(
                calloutStyle, builder, compact, routeInfo);
    }

    // Whether any image label of the route is the sustainability icon.
    private static boolean a(av calloutStyle) {
        // Start labels are checked first, then end labels; the first string containing
        // "sustainability.png" returns true, and empty lists give false.
        for (String label : calloutStyle.c().b(calloutStyle.s())) {
            if (label.contains("sustainability.png")) {
                return true;
            }
        }

        for (String label : calloutStyle.c().a(calloutStyle.s())) {
            if (label.contains("sustainability.png")) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when any label has bit 1 of b_5 set and its code maps to target; unmappable codes
     * become TYPE_UNKNOWN, so a TYPE_UNKNOWN target matches them.
     */
    private static boolean a(
            dy<com.google.android.libraries.navigation.internal.aew.ag.c> labels,
            com.google.android.libraries.navigation.internal.aew.ag.c.c_2 target) {
        for (com.google.android.libraries.navigation.internal.aew.ag.c label : labels) {
            if ((label.b_5 & 1) != 0) {
                com.google.android.libraries.navigation.internal.aew.ag.c.c_2 val =
                        com.google.android.libraries.navigation.internal.aew.ag.c.c_2.a(label.c_3);
                if (val == null) {
                    val = com.google.android.libraries.navigation.internal.aew.ag.c.c_2.TYPE_UNKNOWN;
                }
                if (val.equals(target)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Adds the route's fallback text as a step; returns whether a step was added.
    private boolean a(av calloutStyle, bh.a b, Context context) {
        // Refused only when the flag b() is false and g is non-null with r().e false; a null g
        // does not refuse.
        if (!c_3.b()
                && g != null && !g.r().e) {
            return false;
        }

        // Routes with n() or m() true never get fallback text.
        if (calloutStyle.n() || calloutStyle.m()) {
            return false;
        }

        com.google.android.libraries.navigation.internal.qe.bb icon =
                calloutStyle.g();
        if (icon == null) {
            return false;
        }

        // Text comes from c().a(context); when it is absent nothing is added and false is
        // returned.
        com.google.android.libraries.navigation.internal.aab.ap<String> visual =
                calloutStyle.c().a(context);
        if (!visual.c()) {
            return false;
        }

        // As in the label-text step, the fifth argument is true only when the caption has no steps
        // yet.
        b.a(
                e_2.a(
                        context.getResources().getConfiguration(),
                        icon,
                        dy.a((String) visual.a()),
                        dy.h(),
                        Collections.unmodifiableList(((bh) b.b_4).c).isEmpty(),
                        false,
                        calloutStyle.m()));

        return true;
    }

    /**
     * Builds the whole instruction; the steps below run in this order because each later caption
     * step checks whether earlier steps exist.
     */
    @Override
    public bk a(
            Context context,
            i mode,
            j calloutInfo,
            l calloutInfoFormat,
            boolean currentRouteSelected,
            boolean compact,
            int index,
            int total,
            boolean trafficEnabled,
            boolean manliBnA,
            boolean manliBnB,
            boolean manliBnC,
            boolean isOfflineRoute,
            df.d truckAttributes,
            String routeTripIdForSemanticLabels) {
        // In compact mode with manliBnC, traffic is turned off before the style is built, so both
        // the icons and the style see false.
        if (manliBnC && compact) {
            trafficEnabled = false;
        }
        au basicCalloutStyleBuilder =
                a(currentRouteSelected, trafficEnabled, manliBnC);

        av calloutStyle = basicCalloutStyleBuilder
                        .a(mode)
                        .a(calloutInfo)
                        .a(calloutInfoFormat)
                        .f(currentRouteSelected)
                        .e(compact)
                        .b(index)
                        .a(total)
                        .c(trafficEnabled)
                        .h(manliBnA)
                        .b(manliBnB)
                        .a(manliBnC)
                        .d(isOfflineRoute)
                        .a(truckAttributes)
                        .a(routeTripIdForSemanticLabels)
                        .a();

        // Without f() or h() the default instance bk.a_7 is returned and nothing else is built.
        if (calloutStyle.f() == null || calloutStyle.h() == null) {
            return bk.a_7;
        }

        bh.a builder = calloutStyle.f().c();
        // Right justification when kl.y.a reports true for the configuration, otherwise left; the
        // value d is stored in field f with presence bit 4.
        bh.b justification =
                com.google.android.libraries.navigation.internal.kl.y.a(context.getResources().getConfiguration())
                        ? bh.b.RIGHT_JUSTIFY
                        : bh.b.LEFT_JUSTIFY;
        if (!builder.b_4.z()) {
            builder.p();
        }
        bh builderAp = (bh) builder.b_4;
        builderAp.f = justification.d;
        builderAp.b_5 |= 4;
        // Semantic labels are built before any step so that their presence can be passed to the
        // main label.
        dy<com.google.android.libraries.navigation.internal.ael.bg> candidates =
                a(
                        calloutStyle,
                        context);

        calloutInfo.d_3.h(0.0);
        calloutStyle.d();

        // For example, a route with no label candidates or no icon gives an empty list, so
        // hasSemanticLabels is false.
        boolean hasSemanticLabels = !candidates.isEmpty();

        // The main label step is skipped only when the mode shows all semantic labels and this
        // route is the selected one.
        if (mode != i.SHOW_ALTERNATES_WITH_ALL_SEMANTIC_LABELS
                || !currentRouteSelected) {
            a(calloutStyle, builder, context, hasSemanticLabels);
        }
        // Semantic labels follow the main label, then label text, then fallback text;
        // hasFallbackLabel records whether the last was added.
        builder.a(candidates);
        a(calloutStyle, builder, context, this.b_4);
        boolean hasFallbackLabel =
                a(calloutStyle, builder, context);

        bk.a iBuilder =
                (bk.a) bk.a_7.o();
        com.google.android.libraries.navigation.internal.ael.a.b styleBuilder =
                (com.google.android.libraries.navigation.internal.ael.a.b) com.google.android.libraries.navigation.internal.ael.a.a_7.o();

        // The style uses entry 2 of bf.a_6; its j goes into field d with presence bit 2.
        com.google.android.libraries.navigation.internal.ael.a.a_2 style = bf.a_6.get(2);
        if (!styleBuilder.b_4.z()) {
            styleBuilder.p();
        }
        com.google.android.libraries.navigation.internal.ael.a styleMessage =
                (com.google.android.libraries.navigation.internal.ael.a) styleBuilder.b_4;
        styleMessage.d = style.j;
        styleMessage.b |= 2;
        if (!iBuilder.b_4.z()) {
            iBuilder.p();
        }
        bk iAp =
                (bk) iBuilder.b_4;
        com.google.android.libraries.navigation.internal.ael.a builtStyle =
                (com.google.android.libraries.navigation.internal.ael.a) styleBuilder.n();
        builtStyle.getClass();
        iAp.e = builtStyle;
        iAp.b_5 |= 8;

        // The caption is attached with presence bit 1 only when it has at least one step;
        // otherwise bk holds just the style and attributes.
        if (((bh) builder.b_4).c.size() > 0) {
            if (!iBuilder.b_4.z()) {
                iBuilder.p();
            }
            bk iApb =
                    (bk) iBuilder.b_4;
            bh abi = (bh) builder.n();
            abi.getClass();
            iApb.c_3 = abi;
            iApb.b_5 |= 1;

            com.google.android.libraries.navigation.internal.iy.h navConfig = this.g;
            if (navConfig != null) {
                // The flag is read but not acted on.
                boolean unusedFlag = navConfig.a().a_6.bo;
            }
        }

        // hasFallbackLabel is passed as compact and false as manliBnA, so on this path the
        // sustainability value always goes to the first consumer.
        a(calloutStyle, iBuilder, hasFallbackLabel, false);

        // Built after the role and attribute messages, so the returned bk includes them.
        return (bk) iBuilder.n();
    }
}
