/*
 * Collects chip settings through fluent setters and turns them into a layout tree in a(). The five
 * g overrides send content description, background, UE3 params, click listener and text to the
 * leading, unchecked-background, trailing, start and end slots. a() reads the settings once
 * through toAttributes() and appends to a child list through ChipLayouts helpers. It then passes
 * the list, the slots and two extra line items to ChipLayouts.createChip.
 */
package com.google.android.libraries.navigation.internal.chip;

import android.view.View;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.lq.j;
import com.google.android.libraries.navigation.internal.lr.g;
import com.google.android.libraries.navigation.internal.md.t;
import com.google.android.libraries.navigation.internal.pj.b;
import com.google.android.libraries.navigation.internal.pj.br;
import com.google.android.libraries.navigation.internal.pj.cb;
import com.google.android.libraries.navigation.internal.pj.cq;
import com.google.android.libraries.navigation.internal.pj.db;
import com.google.android.libraries.navigation.internal.pn.f;
import com.google.android.libraries.navigation.internal.pn.m;
import com.google.android.libraries.navigation.internal.pn.y;
import com.google.android.libraries.navigation.internal.ps.ad;
import com.google.android.libraries.navigation.internal.ps.ag;
import com.google.android.libraries.navigation.internal.ps.w;

public abstract class ChipBuilder<T extends cq> implements g<T> {
    @Override // com.google.android.libraries.navigation.internal.lr.g
    public final g a(db source) {
        return withContentDescription(source);
    }

    @Override // com.google.android.libraries.navigation.internal.lr.g
    public final g a(ad background) {
        return withAdContent(background);
    }

    @Override // com.google.android.libraries.navigation.internal.lr.g
    public final g b(db source) {
        // UE3 params become trailing content, which createChip places on the outer container.
        return withUe3Params(source);
    }

    @Override // com.google.android.libraries.navigation.internal.lr.g
    public final g c(db source) {
        // The click listener becomes start content on the outer container, which createChip also
        // marks clickable.
        return withOnClick(source);
    }

    @Override // com.google.android.libraries.navigation.internal.lr.g
    public final g d(db source) {
        // Text becomes end content. a() passes it to addChipStyle as trailingContent, so it ends
        // up among the inner layout's children.
        return withText(source);
    }

    abstract ChipBuilder<T> setCenterContent(y<T> content);

    public abstract ChipBuilder<T> setChecked(boolean value);

    public abstract ChipBuilder<T> setClickable(boolean value);

    public abstract ChipBuilder<T> setSelectable(boolean value);

    public abstract ChipBuilder<T> setContentSource(db<T, j> source);

    abstract ChipBuilder<T> setEndContent(y<T> content);

    abstract ChipBuilder<T> setEnabledState(br<T, Boolean> provider);

    public abstract ChipBuilder<T> setFocusStyle(w style);

    abstract ChipBuilder<T> setFocusable(br<T, Boolean> provider);

    public abstract ChipBuilder<T> setHoverStyle(w style);

    public abstract ChipBuilder<T> setLayoutId(int id);

    abstract ChipBuilder<T> setLeadingContent(y<T> content);

    public abstract ChipBuilder<T> setMarkerTag(int id);

    abstract ChipBuilder<T> setTrailingContent(y<T> content);

    abstract ChipBuilder<T> setUncheckedBackground(br<T, ad> provider);

    private final ChipBuilder<T> withContentDescription(db<T, ?> description) {
        return setLeadingContent(cb.a(b.CONTENT_DESCRIPTION, (db) description));
    }

    private final ChipBuilder<T> withAdContent(ad background) {
        return setUncheckedBackground(new ConstantAdProvider(background));
    }

    /**
     * Stores a ConstantBooleanProvider through setEnabledState, so every item gets the same value.
     */
    public final ChipBuilder<T> withDefaultVisibility(boolean visibility) {
        return setEnabledState(new ConstantBooleanProvider(visibility));
    }

    /**
     * The db is wrapped in BooleanDbAdapter and stored through setFocusable. It is then evaluated
     * per item, with the context ignored.
     */
    public final ChipBuilder<T> withEnabled(db<T, Boolean> enabled) {
        return setFocusable(new BooleanDbAdapter(enabled));
    }

    private final ChipBuilder<T> withUe3Params(db<T, t> ue3Params) {
        return setTrailingContent(cb.a(com.google.android.libraries.navigation.internal.az.b.UE3_PARAMS, (db) ue3Params));
    }

    private final ChipBuilder<T> withOnClick(db<T, View.OnClickListener> onClick) {
        return setStartContent(cb.a(b.ON_CLICK, (db) onClick));
    }

    private final ChipBuilder<T> withText(db<T, ?> text) {
        return setEndContent(cb.a(b.TEXT, (db) text));
    }

    /**
     * The text appearance is one fixed value for all items, stored as center content. a() later
     * hands it to addChipStyle as its leading line.
     */
    public final ChipBuilder<T> withTextAppearance(Integer textAppearance) {
        return setCenterContent(cb.a(b.TEXT_APPEARANCE, (Object) textAppearance));
    }

    public abstract ChipBuilder<T> setIconStyle(ag style);

    public abstract ChipBuilder<T> setIconTint(w style);

    public abstract ChipBuilder<T> setRippleStyle(w style);

    abstract ChipBuilder<T> setStartContent(y<T> content);

    abstract ChipAttributes<T> toAttributes();

    public abstract ChipBuilder<T> setTextTint(w style);

    @Override // com.google.android.libraries.navigation.internal.lr.g
    public final f<T> a() {
        // Every later step reads from this one attributes object.
        ChipAttributes<T> attributes = toAttributes();
        dy.b<y<T>> children = dy.g();
        // Each helper appends to the same builder; the compact flag here and in addChipStyle both
        // come from getCheckedOverride.
        ChipLayouts.addSpacing(children, attributes.getCheckedOverride().booleanValue());
        ChipLayouts.addBackground(children, attributes.getRippleStyle());
        ChipLayouts.addStyledIcon(children, attributes.getIconStyle(), attributes.getIconTint());
        ChipLayouts.addIcon(children, attributes.getHoverStyle());
        // The focusable provider is passed where ChipLayouts expects the checked provider, here
        // and in the next call. CHECKED and the checked background therefore follow it.
        ChipLayouts.addCheckedState(children, attributes.getFocusable());
        // Arguments in order: enabled, checked (focusable), def (isLayoutEnabled), default
        // background (unchecked background through hideWhen), checkedOverriden (isClickable),
        // checked background (hideWhenOptional), tint (focus style), trailing (end content), text
        // colour (zeroWhen on text tint), leading (center content), compact (checked override).
        ChipLayouts.addChipStyle(children, attributes.getEnabled(), attributes.getFocusable(), attributes.isLayoutEnabled(), IconAndTextChipHelper.hideWhen(attributes.getUncheckedBackground(), attributes.getChecked()), attributes.isClickable(), IconAndTextChipHelper.hideWhenOptional(attributes.getCheckedBackground(), attributes.getChecked()), attributes.getFocusStyle(), attributes.getEndContent(), IconAndTextChipHelper.zeroWhen(attributes.getTextTint(), attributes.getChecked()), attributes.getCenterContent(), attributes.getCheckedOverride().booleanValue());
        int layoutId = attributes.getLayoutId();
        y<T> startContent = attributes.getStartContent();
        y<T> trailingContent = attributes.getTrailingContent();
        y<T> leadingContent = attributes.getLeadingContent();
        br<T, Boolean> enabled = attributes.getEnabled();
        br<T, Boolean> checked = attributes.getChecked();
        db<T, j> contentSource = attributes.getContentSource();
        // The list is finished only after every helper above has appended to it.
        dy build = children.a();
        Integer markerTag = Integer.valueOf(attributes.getMarkerTag());
        // These two items are appended to the outer chip after all of its own attributes.
        m[] lineItems = new m[2];
        lineItems[0] = cb.a(com.google.android.libraries.navigation.internal.az.b.MARKER_TAG, (Object) markerTag);
        lineItems[1] = IconAndTextChipHelper.textTintAttribute(attributes.getTextTint(), attributes.getChecked(), attributes.getCheckedOverride().booleanValue());
        return ChipLayouts.createChip(layoutId, startContent, trailingContent, leadingContent, enabled, checked, contentSource, build, lineItems);
    }
}
