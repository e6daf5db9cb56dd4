package com.telbenex.batteryonline;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.clj.fastble.BleManager;

import org.devio.hi.library.language.LanguagesManager;
import org.devio.hi.library.util.DataStoreUtils;

/**
 * Starts what every screen relies on: the ARouter routes, the BLE manager (its context is read
 * by the GPS check of the reconnect loop), the key/value store and the chosen language.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        BleManager.getInstance().init(this);
        DataStoreUtils.INSTANCE.init(this);
        LanguagesManager.init(this);
    }
}
