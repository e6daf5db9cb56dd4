/*
 * Builds chip layouts: a clickable outer container with minimum sizes, holding an inner layout of
 * styled children and a corner icon view. The public add methods append items to a shared
 * child-list builder, which ChipBuilder.a() fills before calling createChip. Backgrounds are
 * resolved per item and context. chooseBackground picks the default or checked drawable, and
 * tintBackground recolours a drawable from a ColorStateList using the enabled and checked
 * providers. Every chip shares one accessibility delegate.
 */
package com.google.android.libraries.navigation.internal.chip;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.lq.j;
import com.google.android.libraries.navigation.internal.lr.d;
import com.google.android.libraries.navigation.internal.pj.ax;
import com.google.android.libraries.navigation.internal.pj.b;
import com.google.android.libraries.navigation.internal.pj.br;
import com.google.android.libraries.navigation.internal.pj.cb;
import com.google.android.libraries.navigation.internal.pj.cq;
import com.google.android.libraries.navigation.internal.pj.db;
import com.google.android.libraries.navigation.internal.pj.dd;
import com.google.android.libraries.navigation.internal.pj.i;
import com.google.android.libraries.navigation.internal.pn.f;
import com.google.android.libraries.navigation.internal.pn.m;
import com.google.android.libraries.navigation.internal.pn.y;
import com.google.android.libraries.navigation.internal.ps.ad;
import com.google.android.libraries.navigation.internal.ps.ag;
import com.google.android.libraries.navigation.internal.ps.w;

public final class ChipLayouts {
    /**
     * ChipAccessibilityDelegate has no fields, so all chips sharing this one instance behave the
     * same.
     */
    private static final View.AccessibilityDelegate accessibilityDelegate = new ChipAccessibilityDelegate();

    /**
     * With no checked background or no checked provider, the choice is fixed when the chip is
     * built: the default background, tinted when def is true. Otherwise the returned provider
     * works per item. It computes the default drawable, then swaps in the checked one (tinted when
     * checkedOverriden is true) if the item is checked. Example: def false, checkedOverriden true,
     * item checked gives the tinted checked background.
     */
    private static <T extends cq> br<T, ad> chooseBackground(final br<T, Boolean> enabledProvider, final br<T, Boolean> checkedProvider,
                                                             final boolean def, final br<T, ad> defaultBackground, final boolean checkedOverriden,
                                                             final br<T, ad> checkedBackground, final w tint) {
        if (checkedBackground == null || checkedProvider == null) {
            return def ? tintBackground(defaultBackground, tint, enabledProvider, checkedProvider) : defaultBackground;
        } else {
            return (item, context) -> {
                // The default drawable is computed even for items that turn out to be checked.
                ad backgroundDrawable = def
                        ? tintBackground(defaultBackground, tint, enabledProvider, checkedProvider).a(item, context)
                        : defaultBackground.a(item, context);
                // The Boolean is auto-unboxed, so a checked provider returning null throws here.
                if (checkedProvider.a(item, context)) {
                    backgroundDrawable = checkedOverriden
                            ? tintBackground(checkedBackground, tint, enabledProvider, checkedProvider).a(item, context)
                            : checkedBackground.a(item, context);
                }
                return backgroundDrawable;
            };
        }
    }

    /**
     * With a null tint, the background passes through unchanged. Otherwise the colour comes from
     * the tint's list: the entry for one state set or its negated form, depending on the enabled
     * provider. When a checked provider exists and the item is both enabled and checked, the
     * two-state entry is used instead. Each lookup falls back to the default colour.
     */
    private static <T extends cq> br<T, ad> tintBackground(final br<T, ad> background, final w tint, final br<T, Boolean> enabledProvider, final br<T, Boolean> checkedProvider) {
        return (item, context) -> {
            if (tint == null) {
                return background.a(item, context);
            }
            ColorStateList colors = tint.c(context);
            colors.getDefaultColor();
            // The enabled provider is unboxed without a null check, so it must be non-null
            // whenever a tint is given.
            int color = ((Boolean) enabledProvider.a(item, context)).booleanValue() ? colors.getColorForState(new int[]{16842910}, colors.getDefaultColor()) : colors.getColorForState(new int[]{-16842910}, colors.getDefaultColor());
            if (checkedProvider != null && ((Boolean) enabledProvider.a(item, context)).booleanValue() && ((Boolean) checkedProvider.a(item, context)).booleanValue()) {
                color = colors.getColorForState(new int[]{16842912, 16842910}, colors.getDefaultColor());
            }
            return com.google.android.libraries.navigation.internal.ps.a.a(background.a(item, context), com.google.android.libraries.navigation.internal.ps.y.a(color));
        };
    }

    /**
     * The inner layout gets the leading content and the enabled provider, and is itself neither
     * focusable nor clickable; only the outer container is clickable. The finished children are
     * attached after creation.
     */
    private static <T extends cq> f<T> createInnerLayout(final int layoutId, final y<T> leadingContent, final br<T, Boolean> enabledProvider, final dy<y<T>> children) {
        f<T> innerLayout = i.a(layoutId, leadingContent, cb.a(b.ENABLED, enabledProvider), cb.a(b.FOCUSABLE, false), cb.a(b.CLICKABLE, false), cb.a(b.LAYOUT_GRAVITY, 17), cb.a(b.LAYOUT_WIDTH, -2), cb.a(b.LAYOUT_HEIGHT, -2));
        innerLayout.a(children);
        return innerLayout;
    }

    /**
     * The flag given to ax.a is true when the item is checked or not enabled, and a null checked
     * provider counts as unchecked. Example: enabled and unchecked gives false; disabled gives
     * true whatever the checked state.
     */
    private static <T extends cq> f<T> createIconLayout(db<T, j> contentSource, br<T, Boolean> enabledProvider, final br<T, Boolean> checkedProvider, m<T>... lineItems) {
        f<T> iconLayout = i.a(new com.google.android.libraries.navigation.internal.lq.a(), contentSource, cb.a(b.LAYOUT_GRAVITY, 8388661), ax.a(dd.a((item, context) -> {
            return (checkedProvider != null && checkedProvider.a(item, context).booleanValue()) || !enabledProvider.a(item, context).booleanValue();
        })));
        // The caller's line items, gravity and margins, are appended after the icon layout's own.
        return (f<T>) iconLayout.a(lineItems);
    }

    /**
     * The outer container has minimum height and width of 48, start and trailing content,
     * clickability, the enabled provider and the shared delegate. It then holds the inner layout
     * and the icon layout. The icon's end and left margins come from contentSource through the
     * margin providers, and its top margin is 3. extraLineItems are appended last.
     */
    public static <T extends cq> f<T> createChip(int layoutId, y<T> startContent, y<T> trailingContent,
                                                 y<T> leadingContent, br<T, Boolean> enabledProvider, br<T, Boolean> checkedProvider, db<T, j> contentSource, dy<y<T>> children,
                                                 m<T>... extraLineItems) {
        return (f<T>) i.a(cb.a(b.MIN_HEIGHT, com.google.android.libraries.navigation.internal.ps.b.a(48.0d)), cb.a(b.MIN_WIDTH, com.google.android.libraries.navigation.internal.ps.b.a(48.0d)), cb.a(b.LAYOUT_WIDTH, -2), cb.a(b.LAYOUT_HEIGHT, -2),
                        startContent, cb.a(b.CLICKABLE, true), cb.a(b.ENABLED, enabledProvider),
                        trailingContent, cb.a(b.ACCESSIBILITY_DELEGATE, accessibilityDelegate),
                        createInnerLayout(layoutId, leadingContent, enabledProvider, children),
                        createIconLayout(contentSource, enabledProvider, checkedProvider, cb.a(b.LAYOUT_GRAVITY, 8388661), cb.a(b.LAYOUT_MARGIN_END, new MarginEndProvider(contentSource)), cb.a(b.LAYOUT_MARGIN_LEFT, new MarginLeftProvider(contentSource)), cb.a(b.LAYOUT_MARGIN_TOP, com.google.android.libraries.navigation.internal.ps.b.a(3.0d))))
                .a(extraLineItems);
    }

    static ag selectMargin(j content, com.google.android.libraries.navigation.internal.ps.b whenTextPresent, com.google.android.libraries.navigation.internal.ps.b whenIconOnly) {
        // A null content or a null d() both choose whenIconOnly. Only content with a non-null d()
        // chooses whenTextPresent.
        return (content == null || content.d() == null) ? whenIconOnly : whenTextPresent;
    }

    /**
     * With a null ripple nothing is appended.
     */
    public static <T extends cq> void addBackground(dy.b<y<T>> builder, w ripple) {
        if (ripple != null) {
            builder.a(d.a(ripple));
        }
    }

    /**
     * Compact appends 32 through d.c and 16 through d.a. Otherwise it appends 40 and 20.
     */
    public static <T extends cq> void addSpacing(dy.b<y<T>> builder, boolean compact) {
        if (compact) {
            builder.a(new y[]{d.c(com.google.android.libraries.navigation.internal.ps.b.a(32.0d)), d.a(com.google.android.libraries.navigation.internal.ps.b.a(16.0d))});
        } else {
            builder.a(new y[]{d.c(com.google.android.libraries.navigation.internal.ps.b.a(40.0d)), d.a(com.google.android.libraries.navigation.internal.ps.b.a(20.0d))});
        }
    }

    public static <T extends cq> void addIcon(dy.b<y<T>> builder, w iconTint) {
        if (iconTint != null) {
            builder.a(d.c(iconTint));
        }
    }

    /**
     * Appends up to two items, each only when its argument is non-null.
     */
    public static <T extends cq> void addStyledIcon(dy.b<y<T>> builder, ag style, w iconTint) {
        if (style != null) {
            builder.a(d.d(style));
        }
        if (iconTint != null) {
            builder.a(d.d(iconTint));
        }
    }

    /**
     * Appends three size items (8, 4, 12 when compact; 12, 8, 16 otherwise) and a fixed 18 item.
     * It then adds the background and tint, and last the text lines with their colour.
     */
    public static <T extends cq> void addChipStyle(dy.b<y<T>> builder, br<T, Boolean> enabledProvider, br<T, Boolean> checkedProvider, boolean def, br<T, ad> defaultBackground, boolean checkedOverriden, br<T, ad> checkedBackground, w tint, y<T> trailingContent, br<T, w> textColor, y<T> leadingContent, boolean compact) {
        if (compact) {
            builder.a(new y[]{d.e(com.google.android.libraries.navigation.internal.ps.b.a(8.0d)), d.g(com.google.android.libraries.navigation.internal.ps.b.a(4.0d)), d.f(com.google.android.libraries.navigation.internal.ps.b.a(12.0d))});
        } else {
            builder.a(new y[]{d.e(com.google.android.libraries.navigation.internal.ps.b.a(12.0d)), d.g(com.google.android.libraries.navigation.internal.ps.b.a(8.0d)), d.f(com.google.android.libraries.navigation.internal.ps.b.a(16.0d))});
        }
        builder.a(d.b(com.google.android.libraries.navigation.internal.ps.b.a(18.0d)));
        addBackgroundStyle(builder, enabledProvider, checkedProvider, def, defaultBackground, checkedOverriden, checkedBackground, tint);
        addTextColor(builder, textColor, trailingContent, leadingContent);
    }

    private static <T extends cq> void addBackgroundStyle(dy.b<y<T>> builder, br<T, Boolean> enabledProvider, br<T, Boolean> checkedProvider, boolean def, br<T, ad> defaultBackground, boolean checkedOverriden, br<T, ad> checkedBackground, w tint) {
        // The tint is used twice: inside the background provider and as its own d.b item.
        br<T, ad> background = chooseBackground(enabledProvider, checkedProvider, def, defaultBackground, checkedOverriden, checkedBackground, tint);
        addBackgroundAndIcon(builder, background, tint);
    }

    private static <T extends cq> void addBackgroundAndIcon(dy.b<y<T>> builder, br<T, ad> background, w tint) {
        builder.a(d.a(background));
        if (tint != null) {
            builder.a(d.b(tint));
        }
    }

    /**
     * A null provider adds no CHECKED item, so the checked state is not set on the children.
     */
    public static <T extends cq> void addCheckedState(dy.b<y<T>> builder, br<T, Boolean> checkedProvider) {
        if (checkedProvider != null) {
            builder.a(cb.a(b.CHECKED, checkedProvider));
        }
    }

    /**
     * The text lines are appended before the TEXT_COLOR item, in the order given.
     */
    private static <T extends cq> void addTextColor(dy.b<y<T>> builder, br<T, w> textColor, y<T>... textLines) {
        builder.a(textLines);
        builder.a(cb.a(b.TEXT_COLOR, textColor));
    }
}
