/*
 * Keeps GlLabels by id in an ObjectCache of kind GL_LABEL, marking each with flag bits while it is
 * cached.
 */
package com.google.android.libraries.navigation.internal.labels;

import com.google.android.libraries.navigation.internal.cache.CacheManager;
import com.google.android.libraries.navigation.internal.cache.ObjectCache;

final class GlLabelCache extends ObjectCache {
    /**
     * On a hit the label gets flag 1; on a miss the result is null.
     */
    public final synchronized GlLabel acquire(long key, int i) {
        GlLabel glLabel;
        glLabel = (GlLabel) super.get(key);
        if (glLabel != null) {
            glLabel.setFlag(1);
        }
        return glLabel;
    }

    @Override
    @Deprecated
    public final Object get(long key) {
        // Plain get always throws, so reads go through acquire and set flag 1.
        throw new UnsupportedOperationException();
    }

    GlLabelCache(int i, CacheManager glLabelManager) {
        super(i, ObjectCache.Kind.GL_LABEL, glLabelManager);
    }

    public final void store(GlLabel glLabel) {
        // Only the first label stored under an id is kept and given flag 4; onRemoved clears flag
        // 4 when it leaves.
        if (super.get((long) glLabel.getId()) == null) {
            glLabel.setFlag(4);
            super.put(glLabel.getId(), glLabel);
        }
    }

    @Override
    protected final void onRemoved(long key, Object obj) {
        ((GlLabel) obj).clearFlag(4);
    }

    public final void trimTo(int i) {
        super.trim(i);
    }
}
