// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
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

public class IconAndTextChipBuilderImpl<T extends cq> extends ChipBuilder<T> {
    public IconAndTextChipBuilderImpl() {
    }
    @Override
    ChipBuilder<T> setCenterContent(y<T> content) { return this; }
    @Override
    public ChipBuilder<T> setChecked(boolean value) { return this; }
    @Override
    public ChipBuilder<T> setClickable(boolean value) { return this; }
    @Override
    public ChipBuilder<T> setSelectable(boolean value) { return this; }
    @Override
    public ChipBuilder<T> setContentSource(db<T, j> source) { return this; }
    @Override
    ChipBuilder<T> setEndContent(y<T> content) { return this; }
    @Override
    ChipBuilder<T> setEnabledState(br<T, Boolean> provider) { return this; }
    @Override
    public ChipBuilder<T> setFocusStyle(w style) { return this; }
    @Override
    ChipBuilder<T> setFocusable(br<T, Boolean> provider) { return this; }
    @Override
    public ChipBuilder<T> setHoverStyle(w style) { return this; }
    @Override
    public ChipBuilder<T> setLayoutId(int id) { return this; }
    @Override
    ChipBuilder<T> setLeadingContent(y<T> content) { return this; }
    @Override
    public ChipBuilder<T> setMarkerTag(int id) { return this; }
    @Override
    ChipBuilder<T> setTrailingContent(y<T> content) { return this; }
    @Override
    ChipBuilder<T> setUncheckedBackground(br<T, ad> provider) { return this; }
    @Override
    public ChipBuilder<T> setIconStyle(ag style) { return this; }
    @Override
    public ChipBuilder<T> setIconTint(w style) { return this; }
    @Override
    public ChipBuilder<T> setRippleStyle(w style) { return this; }
    @Override
    ChipBuilder<T> setStartContent(y<T> content) { return this; }
    @Override
    ChipAttributes<T> toAttributes() { return null; }
    @Override
    public ChipBuilder<T> setTextTint(w style) { return this; }
}
