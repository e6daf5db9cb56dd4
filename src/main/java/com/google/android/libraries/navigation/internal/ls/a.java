/*
 * Holds one fixed set of chip settings behind the accessors of l, with equals, hashCode and
 * toString built over all twenty-two fields. c.b() creates instances through the package
 * constructor after checking that every required setting is present, and the private constructor
 * then stores the values without further checks. equals accepts any l and compares field by field
 * through that object's accessors. hashCode folds in the same fields in the same order, so
 * instances that compare equal also hash equal.
 */
package com.google.android.libraries.navigation.internal.ls;

import com.google.android.libraries.navigation.internal.lq.j;
import com.google.android.libraries.navigation.internal.pj.br;
import com.google.android.libraries.navigation.internal.pj.cq;
import com.google.android.libraries.navigation.internal.pj.db;
import com.google.android.libraries.navigation.internal.pn.y;
import com.google.android.libraries.navigation.internal.ps.ad;
import com.google.android.libraries.navigation.internal.ps.ag;
import com.google.android.libraries.navigation.internal.ps.r;
import com.google.android.libraries.navigation.internal.ps.w;

/**
 * T is bounded by cq and is shared by every y, br and db field, so all of them use the same
 * component type.
 */
final class a<T extends cq> extends l<T> {
    /**
     * This field is dereferenced directly in equals and hashCode, as are loggingParams,
     * onClickListener, isEnabled, isLoading, isCompact, icon, textColor, textAppearance, text and
     * badge. Each of them relies on c.b() having rejected null.
     */
    private final y<T> contentDescription;

    private final y<T> loggingParams;

    private final y<T> onClickListener;

    private final br<T, Boolean> isEnabled;

    private final br<T, Boolean> isLoading;

    /**
     * This field is nullable, and c.b() always passes null for it. equals treats null as matching
     * only null, and hashCode counts a null here as 0.
     */
    private final br<T, Boolean> isSelected;

    /**
     * This is a boxed Boolean compared with equals. Every instance from c.b() holds false here,
     * because c.a(boolean) only ever stores false.
     */
    private final Boolean isCompact;

    /**
     * This field is optional, like strokeColor, strokeWidth, rippleColor and iconTint. c never
     * checks these for null, so equals and hashCode handle a null value for each of them.
     */
    private final w backgroundColor;

    private final w rippleColor;

    private final w iconTint;

    private final ag strokeWidth;

    /**
     * c.b(boolean) always stores false here. In hashCode this flag adds 1231 for true or 1237 for
     * false, the same values Boolean.hashCode uses.
     */
    private final boolean isSvgIcon;

    private final br<T, ad> icon;

    private final boolean isSvgIconSelected;

    /**
     * This is null for every instance from c.b(), which passes null in this position. equals and
     * hashCode handle that case.
     */
    private final br<T, ad> iconSelected;

    private final w strokeColor;

    private final w textColor;

    private final y<T> textAppearance;

    private final y<T> text;

    /**
     * a() returns this value. equals compares it with ==, and hashCode XORs in the raw int.
     */
    private final int chipLayoutResId;

    private final int tag;

    private final db<T, j> badge;

    @Override
    final int a() {
        return this.chipLayoutResId;
    }

    @Override
    public final int hashCode() {
        // The hash starts from 0xF4243, which equals 1000003. For each field it XORs in the
        // field's hash and then multiplies by 1000003, in the same order that equals checks the
        // fields, and int overflow simply wraps. For example, if contentDescription hashed to 1,
        // the seed step gives 1 ^ 1000003 = 1000002, and that is multiplied by 1000003 before
        // loggingParams is mixed in.
        int h = ((this.contentDescription.hashCode() ^ 0xF4243) * 1000003 ^ this.loggingParams.hashCode()) * 1000003;
        h = (h ^ this.onClickListener.hashCode()) * 1000003;
        h = (h ^ this.isEnabled.hashCode()) * 1000003;
        h = (h ^ this.isLoading.hashCode()) * 1000003;
        br<T, Boolean> selected = this.isSelected;
        // A null field contributes 0 but still goes through the multiply, so its position still
        // shifts the hash.
        h = (h ^ (selected == null ? 0 : selected.hashCode())) * 1000003;
        h ^= this.isCompact.hashCode();
        h *= 1000003;
        r color = this.backgroundColor;
        h = (h ^ (color == null ? 0 : color.hashCode())) * 1000003;
        color = this.strokeColor;
        h = (h ^ (color == null ? 0 : color.hashCode())) * 1000003;
        ag width = this.strokeWidth;
        h = (h ^ (width == null ? 0 : width.hashCode())) * 1000003;
        color = this.rippleColor;
        h = (h ^ (color == null ? 0 : color.hashCode())) * 1000003;
        int h2;
        // These are the constants Boolean.hashCode uses: 1231 for true and 1237 for false.
        if (this.isSvgIcon) {
            h2 = 1231;
        } else {
            h2 = 1237;
        }
        h = (h ^ h2) * 1000003;
        h = (h ^ this.icon.hashCode()) * 1000003;
        if (this.isSvgIconSelected) {
            h2 = 1231;
        } else {
            h2 = 1237;
        }
        h = (h ^ h2) * 1000003;
        br<T, ad> selectedIcon = this.iconSelected;
        h = (h ^ (selectedIcon == null ? 0 : selectedIcon.hashCode())) * 1000003;
        color = this.iconTint;
        h = (h ^ (color == null ? 0 : color.hashCode())) * 1000003;
        h = (h ^ this.textColor.hashCode()) * 1000003;
        h = (h ^ this.textAppearance.hashCode()) * 1000003;
        h = (h ^ this.text.hashCode()) * 1000003;
        h = (h ^ this.chipLayoutResId) * 1000003;
        h = (h ^ this.tag) * 1000003;
        // The last field, badge, is XORed in without a final multiply.
        return h ^ this.badge.hashCode();
    }

    @Override
    final int b() {
        return this.tag;
    }

    @Override
    final br<T, ad> c() {
        return this.icon;
    }

    @Override
    final br<T, ad> d() {
        return this.iconSelected;
    }

    @Override
    final br<T, Boolean> e() {
        return this.isEnabled;
    }

    @Override
    final br<T, Boolean> f() {
        return this.isLoading;
    }

    @Override
    final br<T, Boolean> g() {
        return this.isSelected;
    }

    @Override
    final db<T, j> h() {
        return this.badge;
    }

    @Override
    final y<T> i() {
        return this.contentDescription;
    }

    @Override
    final y<T> j() {
        return this.loggingParams;
    }

    @Override
    final y<T> k() {
        return this.onClickListener;
    }

    @Override
    final y<T> l() {
        return this.text;
    }

    @Override
    final y<T> m() {
        return this.textAppearance;
    }

    /**
     * This returns the boxed value, so a caller that unboxes it relies on c having set it. From c
     * it is always false.
     */
    @Override
    final Boolean t() {
        return this.isCompact;
    }

    /**
     * This getter may return null, and so may o(), p(), q(), s(), d() and g(), because those
     * fields are optional.
     */
    @Override
    final w n() {
        return this.backgroundColor;
    }

    @Override
    final w o() {
        return this.iconTint;
    }

    @Override
    final w p() {
        return this.rippleColor;
    }

    @Override
    final w q() {
        return this.strokeColor;
    }

    @Override
    final w r() {
        return this.textColor;
    }

    @Override
    final ag s() {
        return this.strokeWidth;
    }

    @Override
    final boolean u() {
        return this.isSvgIcon;
    }

    @Override
    final boolean v() {
        return this.isSvgIconSelected;
    }

    @Override
    public final String toString() {
        // Every field is rendered as name=value inside IconAndTextHorizontalChip{...}, in
        // constructor order. String.valueOf prints a null field as the text null instead of
        // throwing.
        String contentDescription;
        String loggingParams;
        String onClickListener;
        String isEnabled;
        String isLoading;
        String isSelected;
        Boolean isCompact;
        String backgroundColor;
        String strokeColor;
        String strokeWidth;
        String rippleColor;
        boolean isSvgIcon;
        String icon;
        boolean isSvgIconSelected;
        String iconSelected;
        String iconTint;
        String textColor;
        String textAppearance;
        String text;
        int chipLayoutResId;
        int tag;
        CharSequence badge;
        contentDescription = String.valueOf(this.contentDescription);
        loggingParams = String.valueOf(this.loggingParams);
        onClickListener = String.valueOf(this.onClickListener);
        isEnabled = String.valueOf(this.isEnabled);
        isLoading = String.valueOf(this.isLoading);
        isSelected = String.valueOf(this.isSelected);
        isCompact = this.isCompact;
        backgroundColor = String.valueOf(this.backgroundColor);
        strokeColor = String.valueOf(this.strokeColor);
        strokeWidth = String.valueOf(this.strokeWidth);
        rippleColor = String.valueOf(this.rippleColor);
        isSvgIcon = this.isSvgIcon;
        icon = String.valueOf(this.icon);
        isSvgIconSelected = this.isSvgIconSelected;
        iconSelected = String.valueOf(this.iconSelected);
        iconTint = String.valueOf(this.iconTint);
        textColor = String.valueOf(this.textColor);
        textAppearance = String.valueOf(this.textAppearance);
        text = String.valueOf(this.text);
        chipLayoutResId = this.chipLayoutResId;
        tag = this.tag;
        badge = String.valueOf(this.badge);
        return "IconAndTextHorizontalChip{contentDescription=" + contentDescription + ", loggingParams=" + loggingParams
                + ", onClickListener=" + onClickListener + ", isEnabled=" + isEnabled + ", isLoading=" + isLoading
                + ", isSelected=" + isSelected + ", isCompact=" + isCompact + ", backgroundColor=" + backgroundColor
                + ", strokeColor=" + strokeColor + ", strokeWidth=" + strokeWidth + ", rippleColor=" + rippleColor
                + ", isSvgIcon=" + isSvgIcon + ", icon=" + icon + ", isSvgIconSelected=" + isSvgIconSelected
                + ", iconSelected=" + iconSelected + ", iconTint=" + iconTint + ", textColor=" + textColor
                + ", textAppearance=" + textAppearance + ", text=" + text + ", chipLayoutResId=" + chipLayoutResId
                + ", tag=" + tag + ", badge=" + badge + "}";
    }

    /**
     * The arguments are stored as given with no null checks. Callers must supply non-null values
     * for every field that equals and hashCode dereference.
     */
    private a(y<T> contentDescription, y<T> loggingParams, y<T> onClickListener, br<T, Boolean> isEnabled, br<T, Boolean> isLoading, br<T, Boolean> isSelected, Boolean isCompact, w backgroundColor, w strokeColor, ag strokeWidth, w rippleColor, boolean isSvgIcon, br<T, ad> icon, boolean isSvgIconSelected, br<T, ad> iconSelected, w iconTint, w textColor, y<T> textAppearance, y<T> text, int chipLayoutResId, int tag, db<T, j> badge) {
        super();
        this.contentDescription = contentDescription;
        this.loggingParams = loggingParams;
        this.onClickListener = onClickListener;
        this.isEnabled = isEnabled;
        this.isLoading = isLoading;
        this.isSelected = isSelected;
        this.isCompact = isCompact;
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.rippleColor = rippleColor;
        this.isSvgIcon = isSvgIcon;
        this.icon = icon;
        this.isSvgIconSelected = isSvgIconSelected;
        this.iconSelected = iconSelected;
        this.iconTint = iconTint;
        this.textColor = textColor;
        this.textAppearance = textAppearance;
        this.text = text;
        this.chipLayoutResId = chipLayoutResId;
        this.tag = tag;
        this.badge = badge;
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparing an instance with itself returns true before any field is read.
        if (obj == this) {
            return true;
        }

        // Any l is accepted, not only a, and the other side is read through its accessors. A null
        // obj fails instanceof and falls through to false.
        if (obj instanceof l) {
            l chipAttribute = (l) obj;
            // Required fields are compared with equals directly. Any mismatch skips the remaining
            // checks and reaches the final return false.
            if (this.contentDescription.equals(chipAttribute.i()) && this.loggingParams.equals(chipAttribute.j()) && this.onClickListener.equals(chipAttribute.k()) && this.isEnabled.equals(chipAttribute.e()) && this.isLoading.equals(chipAttribute.f())) {
                br<T, Boolean> isSelected = this.isSelected;
                // This check tolerates null: a null value matches only a null, and otherwise
                // equals decides.
                if ((isSelected == null) ? (chipAttribute.g() != null) : !isSelected.equals(chipAttribute.g())) {

                    return false;
                }

                // isCompact is compared with equals rather than ==, so two separately boxed
                // Booleans with the same value match.
                if (this.isCompact.equals(chipAttribute.t())) {
                    r backgroundColor = this.backgroundColor;
                    if ((backgroundColor == null) ? (chipAttribute.n() != null) : !backgroundColor.equals(chipAttribute.n())) {

                        return false;
                    }
                    r strokeColor = this.strokeColor;
                    if ((strokeColor == null) ? (chipAttribute.q() != null) : !strokeColor.equals(chipAttribute.q())) {

                        return false;
                    }

                    ag strokeWidth = this.strokeWidth;
                    if ((strokeWidth == null) ? (chipAttribute.s() != null) : !strokeWidth.equals(chipAttribute.s())) {

                        return false;
                    }
                    r rippleColor = this.rippleColor;
                    if ((rippleColor == null) ? (chipAttribute.p() != null) : !rippleColor.equals(chipAttribute.p())) {

                        return false;
                    }

                    // The primitive flags are compared with ==, while icon is required and
                    // compared with equals.
                    if (this.isSvgIcon == chipAttribute.u() && this.icon.equals(chipAttribute.c()) && this.isSvgIconSelected == chipAttribute.v()) {
                        br<T, ad> iconSelected = this.iconSelected;
                        if ((iconSelected == null) ? (chipAttribute.d() != null) : !iconSelected.equals(chipAttribute.d())) {

                            return false;
                        }
                        r iconTint = this.iconTint;
                        if ((iconTint == null) ? (chipAttribute.o() != null) : !iconTint.equals(chipAttribute.o())) {

                            return false;
                        }

                        // The ints are compared with ==. badge is checked last, and its result
                        // becomes the return value.
                        if (this.textColor.equals(chipAttribute.r()) && this.textAppearance.equals(chipAttribute.m()) && this.text.equals(chipAttribute.l()) && this.chipLayoutResId == chipAttribute.a() && this.tag == chipAttribute.b()) {
                            return this.badge.equals(chipAttribute.h());
                        }
                        return false;
                    }
                }
            }
        }

        return false;
    }

    a(y contentDescription, y loggingParams, y onClickListener, br isEnabled, br isLoading, br isSelected, Boolean isCompact, w backgroundColor, w strokeColor, ag strokeWidth, w rippleColor, boolean isSvgIcon, br icon, boolean isSvgIconSelected, br iconSelected, w iconTint, w textColor, y textAppearance, y text, int chipLayoutResId, int tag, db badge, byte marker) {
        this(contentDescription, loggingParams, onClickListener, isEnabled, isLoading, isSelected, isCompact, backgroundColor, strokeColor, strokeWidth, rippleColor, isSvgIcon, icon, isSvgIconSelected, iconSelected, iconTint, textColor, textAppearance, text, chipLayoutResId, tag, badge);
    }
}
