// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.geo.mapcore.renderer;

public interface cf {
    void a();
    void b();
    void c();
    void d();
    void e();
}
