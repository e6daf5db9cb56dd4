// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ls;

import com.google.android.libraries.navigation.internal.lq.j;
import com.google.android.libraries.navigation.internal.pj.br;
import com.google.android.libraries.navigation.internal.pj.db;
import com.google.android.libraries.navigation.internal.pn.y;
import com.google.android.libraries.navigation.internal.ps.ad;
import com.google.android.libraries.navigation.internal.ps.ag;
import com.google.android.libraries.navigation.internal.ps.w;

public abstract class o<T> {
    abstract o<T> b(br<T, Boolean> isEnabled);
    abstract o<T> c(br<T, Boolean> isLoading);
    public abstract o<T> a(boolean isChecked);
    abstract o<T> a(br<T, ad> icon);
    abstract o<T> a(y<T> contentDescription);
    abstract o<T> b(y<T> loggingParams);
    abstract o<T> c(y<T> onClickListener);
    abstract o<T> d(y<T> text);
    abstract o<T> e(y<T> textAppearance);
    public abstract o<T> a(int layoutId);
    public abstract o<T> e(db<T, j> badge);
    public abstract o<T> b(boolean isClickable);
    public abstract o<T> c(boolean isSelectable);
    public abstract o<T> b(int tag);
    public abstract o<T> a(w backgroundColor);
    public abstract o<T> c(w rippleColor);
    public abstract o<T> b(w iconTint);
    public abstract o<T> d(w strokeColor);
    public abstract o<T> e(w textColor);
    public abstract o<T> a(ag strokeWidth);
    abstract l<T> b();
}
