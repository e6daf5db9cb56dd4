package com.telbenex.batteryonline;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's part of ARouter's start: on a device ARouter.init lists the route classes of package
 * com.alibaba.android.arouter.routes from the APK's dex, which Robolectric has not. Outside debug
 * mode and while the app's version is unchanged it reads that list from its cache instead, so this
 * writes the cache from the compiled classes before the Application starts. ARouter keeps its state
 * in statics, which outlive each test's Application, so its start is undone first.
 */
public final class Routes {
    private static final String PACKAGE = "com.alibaba.android.arouter.routes";

    private Routes() {
    }

    public static void install(Context context) {
        forgetStart();
        Set<String> classes = new HashSet<>();
        for (File file : folder().listFiles()) {
            String name = file.getName();
            if (name.endsWith(".class")) {
                classes.add(PACKAGE + "." + name.substring(0, name.length() - ".class".length()));
            }
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        SharedPreferences.Editor cache = context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit();
        cache.putStringSet("ROUTER_MAP", classes)
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
    }

    private static void forgetStart() {
        LogisticsCenter.suspend();
        try {
            for (Class<?> c : new Class<?>[] {ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                Field hasInit = c.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File folder() {
        URL url = Routes.class.getClassLoader().getResource(PACKAGE.replace('.', '/'));
        try {
            return new File(url.toURI());
        } catch (URISyntaxException | NullPointerException e) {
            throw new IllegalStateException("no compiled " + PACKAGE + " on the class path", e);
        }
    }
}
