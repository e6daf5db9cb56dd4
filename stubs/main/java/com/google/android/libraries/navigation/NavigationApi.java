// Stand-in for the Navigation SDK's NavigationApi: hands the app's one Navigator to the listener,
// on the main thread after the call returns, as the real service does once it is ready.
package com.google.android.libraries.navigation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class NavigationApi {
    public interface NavigatorListener {
        void onNavigatorReady(Navigator navigator);

        void onError(int errorCode);
    }

    private static Navigator navigator;

    private NavigationApi() {
    }

    public static void getNavigator(Activity activity, NavigatorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                listener.onNavigatorReady(navigator());
            }
        });
    }

    private static synchronized Navigator navigator() {
        if (navigator == null) {
            navigator = new Navigator();
        }
        return navigator;
    }
}
