// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.cache;

public abstract class ObjectCache {
    public ObjectCache(Object p0, Object p1, Object p2) {
    }
    protected ObjectCache() {
    }
    public Object get(long p0) { return null; }
    protected void onRemoved(long p0, Object p1) {}
    public <R> R put(Object p0, Object p1) { return null; }
    public <R> R trim(Object p0) { return null; }
    public static enum Kind {
        GL_LABEL;
    }
}
