/*
 * Collects chip settings through chained setters that each return this, and b() then turns them
 * into an a. Several setters throw NullPointerException on null right away, and b() checks every
 * required reference again. The four primitive settings cannot use null to mean unset, so their
 * setters also set one bit each in flags: 0x1 for isSvgIcon, 0x2 for isSvgIconSelected, 0x4 for
 * chipLayoutResId and 0x8 for tag. b() builds only when flags is 15 and every required reference
 * is non-null; otherwise it throws IllegalStateException naming each missing property.
 */
package com.google.android.libraries.navigation.internal.ls;

import com.google.android.libraries.navigation.internal.lq.j;
import com.google.android.libraries.navigation.internal.pj.br;
import com.google.android.libraries.navigation.internal.pj.cq;
import com.google.android.libraries.navigation.internal.pj.db;
import com.google.android.libraries.navigation.internal.pn.y;
import com.google.android.libraries.navigation.internal.ps.ad;
import com.google.android.libraries.navigation.internal.ps.ag;
import com.google.android.libraries.navigation.internal.ps.w;

/**
 * The setters override methods of o and return o<T>, so calls can be chained.
 */
final class c<T extends cq> extends o<T> {
    private y<T> contentDescription;

    private y<T> loggingParams;

    private y<T> onClickListener;

    /**
     * The setters for isEnabled, isLoading and icon accept null without checking. A missing value
     * there only shows up when b() reports it.
     */
    private br<T, Boolean> isEnabled;

    private br<T, Boolean> isLoading;

    /**
     * This stays null, which makes b() fail, until a(boolean) is called.
     */
    private Boolean isCompact;

    /**
     * This field is optional. b() passes backgroundColor, rippleColor, iconTint, strokeColor and
     * strokeWidth through even when they are null or were never set.
     */
    private w backgroundColor;

    private w rippleColor;

    private w iconTint;

    private ag strokeWidth;

    private boolean isSvgIcon;

    private br<T, ad> icon;

    private boolean isSvgIconSelected;

    private w strokeColor;

    private w textColor;

    private y<T> textAppearance;

    private y<T> text;

    private int chipLayoutResId;

    private int tag;

    private db<T, j> badge;

    /**
     * Bits are only ORed in and never cleared. Calling a setter twice sets the same bit again, and
     * the later value overwrites the earlier one.
     */
    private byte flags;

    @Override
    final o<T> b(br<T, Boolean> isEnabled) {
        this.isEnabled = isEnabled;
        return this;
    }

    @Override
    final o<T> c(br<T, Boolean> isLoading) {
        this.isLoading = isLoading;
        return this;
    }

    // The argument is ignored; the value is always stored as false.
    @Override
    public final o<T> a(boolean isChecked) {
        this.isCompact = Boolean.valueOf(false);
        return this;
    }

    @Override
    final o<T> a(br<T, ad> icon) {
        this.icon = icon;
        return this;
    }

    @Override
    final o<T> a(y<T> contentDescription) {
        if (contentDescription == null)
            throw new NullPointerException("Null contentDescription");
        this.contentDescription = contentDescription;
        return this;
    }

    @Override
    final o<T> b(y<T> loggingParams) {
        if (loggingParams == null)
            throw new NullPointerException("Null loggingParams");
        this.loggingParams = loggingParams;
        return this;
    }

    @Override
    final o<T> c(y<T> onClickListener) {
        if (onClickListener == null)
            throw new NullPointerException("Null onClickListener");
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    final o<T> d(y<T> text) {
        if (text == null)
            throw new NullPointerException("Null text");
        this.text = text;
        return this;
    }

    @Override
    final o<T> e(y<T> textAppearance) {
        if (textAppearance == null)
            throw new NullPointerException("Null textAppearance");
        this.textAppearance = textAppearance;
        return this;
    }

    @Override
    public final o<T> a(int layoutId) {
        this.chipLayoutResId = layoutId;
        // Bit 0x4, not the stored int, records that a layout id was given, so a value of 0 still
        // counts as set.
        this.flags = (byte)(this.flags | 0x4);
        return this;
    }

    @Override
    public final o<T> e(db<T, j> badge) {
        if (badge == null)
            throw new NullPointerException("Null badge");
        this.badge = badge;
        return this;
    }

    // The argument is ignored; the value is always stored as false.
    @Override
    public final o<T> b(boolean isClickable) {
        this.isSvgIcon = false;
        // Bit 0x1 records that this setter was called, even though the stored value is fixed.
        this.flags = (byte)(this.flags | 0x1);
        return this;
    }

    // The argument is ignored; the value is always stored as false.
    @Override
    public final o<T> c(boolean isSelectable) {
        this.isSvgIconSelected = false;
        this.flags = (byte)(this.flags | 0x2);
        return this;
    }

    @Override
    public final o<T> b(int tag) {
        this.tag = tag;
        // Bit 0x8 records that tag was given, so any int, including 0, counts as set.
        this.flags = (byte)(this.flags | 0x8);
        return this;
    }

    @Override
    public final o<T> a(w backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    @Override
    public final o<T> c(w rippleColor) {
        this.rippleColor = rippleColor;
        return this;
    }

    @Override
    public final o<T> b(w iconTint) {
        this.iconTint = iconTint;
        return this;
    }

    @Override
    public final o<T> d(w strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    @Override
    public final o<T> e(w textColor) {
        if (textColor == null)
            throw new NullPointerException("Null textColor");
        this.textColor = textColor;
        return this;
    }

    @Override
    public final o<T> a(ag strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    @Override
    final l<T> b() {
        StringBuilder stringBuilder;
        // flags == 15 means all four bits 0x1, 0x2, 0x4 and 0x8 are set. c stores neither
        // isSelected nor iconSelected, so both are passed as null, and the trailing (byte) 0
        // selects a's package constructor.
        if (this.flags == 15 && this.contentDescription != null && this.loggingParams != null && this.onClickListener != null && this.isEnabled != null && this.isLoading != null && this.isCompact != null && this.icon != null && this.textColor != null && this.textAppearance != null && this.text != null && this.badge != null)
            return new a<>(this.contentDescription, this.loggingParams, this.onClickListener, this.isEnabled, this.isLoading, null, this.isCompact, this.backgroundColor, this.strokeColor, this.strokeWidth, this.rippleColor, this.isSvgIcon, this.icon, this.isSvgIconSelected, null, this.iconTint, this.textColor, this.textAppearance, this.text, this.chipLayoutResId, this.tag, this.badge, (byte) 0);
        // Each missing name is appended with a leading space, in field order. For example, with
        // only tag and badge unset, the message reads "Missing required properties: tag badge".
        stringBuilder = new StringBuilder();
        if (this.contentDescription == null)
            stringBuilder.append(" contentDescription");
        if (this.loggingParams == null)
            stringBuilder.append(" loggingParams");
        if (this.onClickListener == null)
            stringBuilder.append(" onClickListener");
        if (this.isEnabled == null)
            stringBuilder.append(" isEnabled");
        if (this.isLoading == null)
            stringBuilder.append(" isLoading");
        if (this.isCompact == null)
            stringBuilder.append(" isCompact");
        // Primitive settings count as missing by their flag bit, never by their stored value.
        if ((this.flags & 0x1) == 0)
            stringBuilder.append(" isSvgIcon");
        if (this.icon == null)
            stringBuilder.append(" icon");
        if ((this.flags & 0x2) == 0)
            stringBuilder.append(" isSvgIconSelected");
        if (this.textColor == null)
            stringBuilder.append(" textColor");
        if (this.textAppearance == null)
            stringBuilder.append(" textAppearance");
        if (this.text == null)
            stringBuilder.append(" text");
        if ((this.flags & 0x4) == 0)
            stringBuilder.append(" chipLayoutResId");
        if ((this.flags & 0x8) == 0)
            stringBuilder.append(" tag");
        if (this.badge == null)
            stringBuilder.append(" badge");
        throw new IllegalStateException("Missing required properties:" + stringBuilder);
    }
}
