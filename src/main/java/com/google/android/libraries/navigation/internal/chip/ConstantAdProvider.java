/*
 * Returns one fixed ad for every item and context. ChipBuilder uses it to store a constant
 * unchecked background.
 */
package com.google.android.libraries.navigation.internal.chip;

import android.content.Context;

import com.google.android.libraries.navigation.internal.pj.br;
import com.google.android.libraries.navigation.internal.pj.cq;
import com.google.android.libraries.navigation.internal.ps.ad;

public final class ConstantAdProvider<T extends cq> implements br<T, ad> {
    /**
     * Set once by the constructor; a null value is returned as is.
     */
    private ad value;

    @Override // com.google.android.libraries.navigation.internal.pj.br
    public ad a(T t, Context context) {
        return this.value;
    }

    public ConstantAdProvider(ad value) {
        this.value = value;
    }
}
