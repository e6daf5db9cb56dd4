package com.telbenex.batteryonline;

/**
 * The Application under Robolectric, which picks "Test" + the manifest's Application by name:
 * the app's own App, with ARouter's route listing supplied first (see Routes).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Routes.install(this);
        super.onCreate();
    }
}
