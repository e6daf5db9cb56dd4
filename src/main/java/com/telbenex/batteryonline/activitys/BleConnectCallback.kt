/*
 * Bridges the fastble scan-and-connect callbacks to the rest of the app through shared static
 * fields and a bus channel. A failed scan or connect sets SetingActivity.shibaicishu to 6 and
 * wakes any thread waiting on SetingActivity.obj3. A successful connect finds each service whose
 * UUID contains ScanActivity.serviceId, records its notify and write characteristic UUIDs in
 * ScanActivity, and posts a BleConnetDeviceParams on the "bleconnetseivce" channel. A disconnect
 * posts null on that same channel, and a disconnect the app did not start is also passed to
 * ObserverManager.
 */
package com.telbenex.batteryonline.activitys

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import com.clj.fastble.callback.BleScanAndConnectCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.ble.common.ObserverManager
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import java.util.Locale

class BleConnectCallback : BleScanAndConnectCallback() {
    override fun onScanStarted(success: Boolean) {}
    override fun onScanning(bleDevice: BleDevice) {}
    override fun onStartConnect() {}
    /**
     * Only a null result does anything here; a found device is left to the connect callbacks.
     */
    override fun onScanFinished(scanResult: BleDevice?) {
        if (scanResult==null){
            SetingActivity.shibaicishu = 6
            // notifyAll is legal only while holding the obj3 monitor. shibaicishu is written
            // first, so a woken waiter reads the new value.
            synchronized(SetingActivity.obj3) { SetingActivity.obj3.notifyAll() }
        }
    }

    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        SetingActivity.shibaicishu = 6
        synchronized(SetingActivity.obj3) { SetingActivity.obj3.notifyAll() }
    }
    override fun onConnectSuccess(bleConnetDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        // Every matching service is handled. With several matches, the last one's UUIDs stay in
        // ScanActivity and one params object is posted per match. The UUID is lowercased before
        // the test, so serviceId only matches in lowercase.
        for (service in gatt.services) {
            if (service.uuid.toString().lowercase(Locale.getDefault())
                    .contains(ScanActivity.serviceId)
            ) {
                ScanActivity.serviceUUID = service.uuid
                var writecha: BluetoothGattCharacteristic? = null
                for (characteristic in service.characteristics) {
                    val i = characteristic.properties
                    // A later notify-capable characteristic overwrites an earlier one. A
                    // characteristic that has both the notify and write-without-response bits
                    // fills notifyUUID and writeUUID with the same UUID.
                    if (i and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                        ScanActivity.notifyUUID = characteristic.uuid
                        writecha = characteristic
                    }
                    // Any characteristic with the WRITE_NO_RESPONSE bit matches, alone or combined
                    // with other flags. With no match, writeUUID keeps its earlier value.
                    if (i and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0) {
                        ScanActivity.writeUUID = characteristic.uuid
                    }
                }
                // writecha is the last characteristic with the notify bit. The two branches differ
                // only in whether that characteristic object is handed to BleConnetDeviceParams.
                if (writecha != null) {
                    // Concatenating with "" turns a null serviceUUID or notifyUUID into the text
                    // "null" rather than throwing.
                    val bleConnetDeviceParams = BleConnetDeviceParams(
                        bleConnetDevice, writecha, "" + ScanActivity.serviceUUID, "" + ScanActivity.notifyUUID,
                        ScanActivity.writeUUID.toString()
                    )
                    LiveDataNoLifeCyleBus.get()
                        .with<BleConnetDeviceParams>("bleconnetseivce", BleConnetDeviceParams::class.java)
                        .postValue(bleConnetDeviceParams)
                } else {
                    val bleConnetDeviceParams = BleConnetDeviceParams(
                        bleConnetDevice, "" + ScanActivity.serviceUUID, "" + ScanActivity.notifyUUID,
                        ScanActivity.writeUUID.toString()
                    )
                    LiveDataNoLifeCyleBus.get()
                        .with<BleConnetDeviceParams>("bleconnetseivce", BleConnetDeviceParams::class.java)
                        .postValue(bleConnetDeviceParams)
                }
            }
        }
    }

    override fun onDisConnected(isActiveDisConnected: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        Log.i("data", "onDisConnected22222")
        // Posting null on the key used by onConnectSuccess lets observers tell a lost connection
        // from a live one.
        LiveDataNoLifeCyleBus.get()
            .with<BleConnetDeviceParams>("bleconnetseivce", BleConnetDeviceParams::class.java)
            .postValue(null)
        // Only disconnects the app did not request reach ObserverManager.
        if (!isActiveDisConnected) {
            ObserverManager.getInstance().notifyObserver(bleDevice)
        }
    }
}
