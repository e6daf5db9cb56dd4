package com.telbenex.batteryonline.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Parcel;

import com.clj.fastble.data.BleDevice;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The connected tester as the screens use it: the device, the service, notify and write UUIDs
 * (as strings) and, when the notify characteristic was found, that characteristic. Handed on over
 * the "bleconnetseivce" bus and in launch extras (withSerializable), so it is Serializable; the
 * characteristic, which is not, travels as its Parcel form.
 */
public class BleConnetDeviceParams implements Serializable {
    private final BleDevice mDevice;
    private transient BluetoothGattCharacteristic mCharacteristic;
    private final String mServiceUuid;
    private final String mNotifyUUID;
    private final String mWriteUUID;

    public BleConnetDeviceParams(BleDevice device, BluetoothGattCharacteristic characteristic,
                                 String serviceUuid, String notifyUuid, String writeUuid) {
        this.mDevice = device;
        this.mCharacteristic = characteristic;
        this.mServiceUuid = serviceUuid;
        this.mNotifyUUID = notifyUuid;
        this.mWriteUUID = writeUuid;
    }

    public BleConnetDeviceParams(BleDevice device, String serviceUuid, String notifyUuid, String writeUuid) {
        this(device, null, serviceUuid, notifyUuid, writeUuid);
    }

    public BleDevice getmDevice() {
        return mDevice;
    }

    public BluetoothGattCharacteristic getmCharacteristic() {
        return mCharacteristic;
    }

    public String getmServiceUuid() {
        return mServiceUuid;
    }

    public String getmNotifyUUID() {
        return mNotifyUUID;
    }

    public String getmWriteUUID() {
        return mWriteUUID;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        byte[] parcelled = null;
        if (mCharacteristic != null) {
            Parcel parcel = Parcel.obtain();
            mCharacteristic.writeToParcel(parcel, 0);
            parcelled = parcel.marshall();
            parcel.recycle();
        }
        out.writeObject(parcelled);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] parcelled = (byte[]) in.readObject();
        if (parcelled != null) {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(parcelled, 0, parcelled.length);
            parcel.setDataPosition(0);
            mCharacteristic = BluetoothGattCharacteristic.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
    }
}
