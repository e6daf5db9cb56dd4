/*
 * Receives SendDataUtils results: each write's outcome, notification setup outcome, and every
 * value a notifying characteristic sends.
 */
package com.telbenex.batteryonline.fragment

import android.bluetooth.BluetoothGattCharacteristic

interface WriteandNotifyCallBack {
    fun writeSuccess(current:Int,total:Int,justWrite:ByteArray);
    fun writeFail();
    fun notifySuccess();
    fun notifyFailure();
    fun onCharacteristicChanged(data: ByteArray,characteristics:BluetoothGattCharacteristic);
}
