// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.bus;

public interface EventListener {
    void onEvent(com.google.android.libraries.navigation.internal.ui.UiEvent p0, com.google.android.libraries.navigation.internal.view.ViewState p1);
}
