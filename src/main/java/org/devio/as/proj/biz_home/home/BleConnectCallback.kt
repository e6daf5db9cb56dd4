/*
 * Handles the result of a combined BLE scan-and-connect. When the scan finds nothing or the
 * connect fails, it sets SetingFragment.shibaicishu to 6 and wakes any thread waiting on
 * SetingFragment.obj3. When the connect succeeds, it walks the GATT services, records the notify
 * and write-without-response characteristic UUIDs in ScanActivity statics, and posts a
 * BleConnetDeviceParams on the "bleconnetseivce" bus key. When the device disconnects, it posts
 * null on that same key.
 */
package org.devio.`as`.proj.biz_home.home

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log

import com.clj.fastble.callback.BleScanAndConnectCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.ble.common.ObserverManager

import java.util.Locale

import org.devio.hi.library.util.LiveDataNoLifeCyleBus

class BleConnectCallback : BleScanAndConnectCallback() {
    override fun onScanFinished(scanResult: BleDevice?) {
        // A null result means no device was found, so this path ends the wait the same way
        // onConnectFail does.
        if (scanResult == null) {
            SetingFragment.shibaicishu = 6
            // notifyAll must run while holding obj3's monitor, or Java throws
            // IllegalMonitorStateException.
            synchronized(SetingFragment.obj3) {
                SetingFragment.obj3.notifyAll()
            }
            return
        }
    }


    override fun onStartConnect() {
    }


    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        // Same signal as a failed scan: waiters on obj3 wake up and can read shibaicishu to see
        // that the attempt failed.
        SetingFragment.shibaicishu = 6
        synchronized(SetingFragment.obj3) {
            SetingFragment.obj3.notifyAll()
        }
    }


    override fun onConnectSuccess(bleConnetDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        // Every service is checked. If several match serviceId, each one posts its own params, and
        // the ScanActivity UUIDs end up holding the last match's values.
        val it = gatt.services.iterator()
        var characteristic: BluetoothGattCharacteristic?
        while (it.hasNext()) {
            val service = it.next()
            val uuid = service.uuid
            val _uuid = uuid.toString()
            // The UUID is lowercased, then matched by substring, so serviceId only needs to appear
            // somewhere inside the full UUID text.
            val up = _uuid.lowercase(Locale.getDefault())
            if (up.contains(ScanActivity.serviceId)) {
                ScanActivity.serviceUUID = service.uuid
                val characteristics: List<BluetoothGattCharacteristic> = service.characteristics
                val it2 = characteristics.iterator()
                // This is reset for each matching service, so a notify characteristic from an
                // earlier service is not carried over.
                characteristic = null
                while (it2.hasNext()) {
                    val characteristic_ = it2.next()
                    val gattProperties = characteristic_.properties
                    // Properties is a bit mask, and infix and binds tighter than the comparison.
                    // For example, a characteristic with NOTIFY (16) and WRITE_NO_RESPONSE (4) has
                    // properties 20, which sets both notifyUUID and writeUUID.
                    if (gattProperties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                        ScanActivity.notifyUUID = characteristic_.uuid
                        // If a service has more than one notify characteristic, the last one in
                        // iteration order wins.
                        characteristic = characteristic_
                    }
                    if (gattProperties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0) {
                        ScanActivity.writeUUID = characteristic_.uuid
                    }
                }
                // Without a notify characteristic, the other constructor is used, and the notify
                // string is whatever ScanActivity.notifyUUID already holds.
                if (characteristic != null) {
                    val bleConnetDeviceParams = BleConnetDeviceParams(bleConnetDevice, characteristic, "${ScanActivity.serviceUUID}", "${ScanActivity.notifyUUID}", "${ScanActivity.writeUUID}")
                    // The key string must match the subscriber's key exactly, or the params never
                    // reach it.
                    LiveDataNoLifeCyleBus.get().with("bleconnetseivce", com.telbenex.batteryonline.ble.BleConnetDeviceParams::class.java)
                        .postValue(bleConnetDeviceParams)
                } else {
                    val bleConnetDeviceParams = BleConnetDeviceParams(bleConnetDevice, "${ScanActivity.serviceUUID}", "${ScanActivity.notifyUUID}", "${ScanActivity.writeUUID}")
                    LiveDataNoLifeCyleBus.get().with("bleconnetseivce", com.telbenex.batteryonline.ble.BleConnetDeviceParams::class.java)
                        .postValue(bleConnetDeviceParams)
                }
            }
        }
    }


    override fun onScanning(bleDevice: BleDevice) {
    }


    override fun onDisConnected(isActiveDisConnected: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        Log.i("data","onDisConnected22222")
        // Subscribers to "bleconnetseivce" receive null here, so they must treat null as "no
        // connected device".
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", com.telbenex.batteryonline.ble.BleConnetDeviceParams::class.java)
            .postValue(null)
        // Only disconnects that were not started actively are passed on to ObserverManager
        // observers.
        if (!isActiveDisConnected) {
            ObserverManager.getInstance().notifyObserver(bleDevice)
        }
    }

    override fun onScanStarted(success: Boolean) {
    }
}
