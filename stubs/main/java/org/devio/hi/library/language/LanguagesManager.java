// Stand-in for the hi library's LanguagesManager: keeps the app's chosen locale (or "follow the
// system") in SharedPreferences, applies it to the app's resources (and, once init has run, to each
// activity's) and reports it.
package org.devio.hi.library.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import java.util.Locale;

public final class LanguagesManager {
    private static final String FILE = "hi_languages";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    private LanguagesManager() {
    }

    /** Shows the chosen language, if any, from the start: in the app and in each activity it creates. */
    public static void init(Application application) {
        if (prefs(application).contains(KEY_LANGUAGE)) {
            apply(application, getAppLanguage(application));
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (prefs(activity).contains(KEY_LANGUAGE)) {
                    update(activity.getResources(), getAppLanguage(activity));
                }
            }

            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** The locale the app shows: the one chosen with setAppLanguage, else the system's. */
    public static Locale getAppLanguage(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_LANGUAGE)) {
            return systemLocale();
        }
        return new Locale(prefs.getString(KEY_LANGUAGE, ""), prefs.getString(KEY_COUNTRY, ""));
    }

    public static void setAppLanguage(Context context, Locale locale) {
        prefs(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .commit();
        apply(context, locale);
    }

    /** Drops the app's own choice: the app follows the system language again. */
    public static void setSystemLanguage(Context context) {
        prefs(context).edit().clear().commit();
        apply(context, systemLocale());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private static Locale systemLocale() {
        Configuration config = Resources.getSystem().getConfiguration();
        return Build.VERSION.SDK_INT >= 24 ? config.getLocales().get(0) : config.locale;
    }

    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app.getResources() != context.getResources()) {
            update(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void update(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
