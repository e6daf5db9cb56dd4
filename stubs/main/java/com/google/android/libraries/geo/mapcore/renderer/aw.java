// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.renderer;

public class aw {
    public void b(Object p0) {}
    public void e(Object p0) {}
    public <R> R h() { return null; }
}
