package com.telbenex.batteryonline;

import androidx.lifecycle.ViewModelProvider;

import com.telbenex.batteryonline.common.Utils;

import org.devio.hi.library.util.DataStoreUtils;
import org.devio.hi.library.util.LiveDataBus;
import org.devio.hi.library.util.LiveDataNoLifeCyleBus;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The Application under Robolectric, which picks "Test" + the manifest's Application by name:
 * the app's own App, with ARouter's route listing supplied first (see Routes). Each test gets a new
 * Application, as a new process would: the objects that keep the first one (the hi library's store,
 * androidx's view model factory, which hands its Application to the repositories and so the database)
 * are bound to it, and the hi library's buses and the click guards start empty.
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
            for (Object bus : new Object[] {LiveDataBus.get(), LiveDataNoLifeCyleBus.get()}) {
                Field channels = bus.getClass().getDeclaredField("channels");
                channels.setAccessible(true);
                ((Map<?, ?>) channels.get(bus)).clear();
            }
            // The clock starts anew for each test, so an earlier test's last click would lie in the future and
            // the double-click guards would drop this test's clicks: they start with no click, as in a new process.
            for (Class<?> guard : new Class<?>[] {Utils.class, CommonUtils.class}) {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, Long.MIN_VALUE / 2);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
