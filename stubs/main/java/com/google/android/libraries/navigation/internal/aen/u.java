// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aen;

public enum u {
    GMM_API_TILE_OVERLAY, GMM_SPOTLIGHT_HIGHLIGHTING, GMM_VECTOR_BASE;
}
