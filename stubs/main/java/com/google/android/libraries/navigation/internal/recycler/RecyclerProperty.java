// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.recycler;

public enum RecyclerProperty implements com.google.android.libraries.navigation.internal.viewbinding.Property {
    ITEM_ANIMATOR;
}
