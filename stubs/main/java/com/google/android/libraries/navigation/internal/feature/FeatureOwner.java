// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.feature;

public interface FeatureOwner {
    boolean isVisible();
    void onAttached(com.google.android.libraries.navigation.internal.render.Renderer p0);
    void onDetached(com.google.android.libraries.navigation.internal.render.Renderer p0);
    void onEvent(com.google.android.libraries.navigation.internal.render.RenderEvent p0);
    void onFrame(com.google.android.libraries.navigation.internal.rendering.Frame.Phase p0, int p1);
    com.google.android.libraries.navigation.internal.rendering.RenderOrder renderOrder();
}
