/*
 * Declares the set of values a chip builder collects and that ChipBuilder.a() reads back through
 * toAttributes() to build the layout. builder() starts each chain with defaults that callers can
 * override before building.
 */
package com.google.android.libraries.navigation.internal.chip;

import com.google.android.apps.gmm.ui.components.terra.chip.resources.R;
import com.google.android.libraries.navigation.internal.lq.j;
import com.google.android.libraries.navigation.internal.pj.br;
import com.google.android.libraries.navigation.internal.pj.cq;
import com.google.android.libraries.navigation.internal.pj.db;
import com.google.android.libraries.navigation.internal.pj.dd;
import com.google.android.libraries.navigation.internal.pn.y;
import com.google.android.libraries.navigation.internal.ps.ad;
import com.google.android.libraries.navigation.internal.ps.ag;
import com.google.android.libraries.navigation.internal.ps.w;

public abstract class ChipAttributes<T extends cq> {
    abstract br<T, Boolean> getChecked();

    /**
     * Read with booleanValue() three times while building, so it must be non-null by then. Its
     * value selects the compact size values in ChipLayouts.addSpacing and addChipStyle.
     */
    abstract Boolean getCheckedOverride();

    abstract br<T, ad> getCheckedBackground();

    abstract y<T> getCenterContent();

    abstract y<T> getEndContent();

    abstract db<T, j> getContentSource();

    abstract br<T, Boolean> getEnabled();

    abstract br<T, Boolean> getFocusable();

    abstract ag getIconStyle();

    abstract w getIconTint();

    abstract y<T> getLeadingContent();

    abstract int getLayoutId();

    abstract int getMarkerTag();

    abstract w getFocusStyle();

    abstract w getHoverStyle();

    abstract w getRippleStyle();

    abstract y<T> getStartContent();

    abstract br<T, ad> getUncheckedBackground();

    abstract y<T> getTrailingContent();

    abstract w getTextTint();

    /**
     * Passed to ChipLayouts.addChipStyle as checkedOverriden, where true makes the checked
     * background tinted.
     */
    abstract boolean isClickable();

    /**
     * Passed to addChipStyle as the def flag, where true makes the default (unchecked) background
     * tinted.
     */
    abstract boolean isLayoutEnabled();

    /**
     * Seeds every chain with defaults: a constant true through withDefaultVisibility, withEnabled
     * given dd.a of false, unchecked, not clickable, not selectable, the horizontal_contained
     * marker tag, the internal chip layout, a fixed text appearance and a content source from dd.a
     * of null.
     */
    public static <T extends cq> ChipBuilder<T> builder() {
        return new IconAndTextChipBuilderImpl<T>()
                .withDefaultVisibility(true)
                .withEnabled(dd.a(Boolean.valueOf(false)))
                .setChecked(false)
                .setClickable(false)
                .setSelectable(false)
                .setMarkerTag(R.id.horizontal_contained)
                .setLayoutId(R.layout.terra_chip_internal)
                .withTextAppearance(Integer.valueOf(com.google.android.libraries.navigation.internal.wt.b.e))
                .setContentSource(dd.a((Object) null));
    }
}
