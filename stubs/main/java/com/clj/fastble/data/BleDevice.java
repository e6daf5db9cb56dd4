// Stand-in for FastBle's BleDevice: a device seen in a scan or named by its MAC.
// Serializable because the app hands it on inside BleConnetDeviceParams; the BluetoothDevice is
// looked up again by MAC after deserialization.
package com.clj.fastble.data;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public class BleDevice implements Serializable {
    private transient BluetoothDevice device;
    private final String mac;
    private final String name;
    private final int rssi;

    public BleDevice(BluetoothDevice device, String name, int rssi) {
        this.device = device;
        this.mac = device.getAddress();
        this.name = name;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        if (device == null) {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        }
        return device;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }
}
