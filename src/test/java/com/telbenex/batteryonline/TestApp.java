package com.telbenex.batteryonline;

import androidx.lifecycle.ViewModelProvider;

import org.devio.hi.library.util.DataStoreUtils;

import java.lang.reflect.Field;

/**
 * The Application under Robolectric, which picks "Test" + the manifest's Application by name:
 * the app's own App, with ARouter's route listing supplied first (see Routes). Each test gets a new
 * Application, as a new process would: the objects that keep the first one (the hi library's store,
 * androidx's view model factory, which hands its Application to the repositories and so the database)
 * are bound to it.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Routes.install(this);
        DataStoreUtils.INSTANCE.init(this);
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
