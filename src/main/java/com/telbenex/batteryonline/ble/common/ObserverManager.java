package com.telbenex.batteryonline.ble.common;

import com.clj.fastble.data.BleDevice;

/**
 * The hub the screens tell when the tester drops without the app having disconnected it.
 * No part of the app observes that, so telling it has no effect.
 */
public class ObserverManager {
    private static final ObserverManager INSTANCE = new ObserverManager();

    public static ObserverManager getInstance() {
        return INSTANCE;
    }

    public void notifyObserver(BleDevice bleDevice) {
    }
}
