/*
 * Wraps FastBle's BleManager for one connected device: the write methods turn a hex string, or a
 * message plus data, into bytes for a write characteristic, and isOpenNotify turns notifications
 * on a characteristic on or off. Every BLE result is passed on to the caller's
 * WriteandNotifyCallBack, so callers learn of success, failure and incoming data only through that
 * interface. writeSendDataFile splits a payload into packets and blocks the calling thread between
 * them.
 */
package com.telbenex.batteryonline.fragment

import android.bluetooth.BluetoothGattCharacteristic

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil

object SendDataUtils {

    fun writeSendData(
        bleConnetDevice: BleDevice,
        serviceUuid: String,
        writeUuid: String,
        str: String,
        callBack: WriteandNotifyCallBack
    ) {
        // The whole hex string becomes one byte array sent in a single write call, and the result
        // arrives later through writeSuccess or writeFail.
        val sendData = HexUtil.hexStringToBytes(str)

        BleManager.getInstance().write(bleConnetDevice, serviceUuid, writeUuid, sendData,
            object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int,
                    total: Int,
                    justWrite: ByteArray
                ) {
                    callBack.writeSuccess(current, total, justWrite)
                }

                override fun onWriteFailure(exception: BleException) {
                    callBack.writeFail()
                }
            })
    }

    /**
     * Synchronized on the SendDataUtils object, so two threads cannot enable or disable
     * notifications through this method at the same time.
     */
    @Synchronized
    fun isOpenNotify(
        characteristics: BluetoothGattCharacteristic,
        bleDevice: BleDevice, serviceUuid: String,
        notifyUuid: String,
        notify: Boolean,
        callBack: WriteandNotifyCallBack
    ) {
        // Subscription uses serviceUuid and notifyUuid; the characteristics argument is only
        // passed back unchanged with each received value.
        if (notify) {
            BleManager.getInstance().notify(bleDevice, serviceUuid, notifyUuid,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        if (callBack != null) {
                            callBack.notifySuccess()
                        }
                    }

                    override fun onNotifyFailure(exception: BleException) {
                        if (callBack != null) {
                            callBack.notifyFailure()
                        }
                    }

                    override fun onCharacteristicChanged(data: ByteArray) {
                        if (callBack != null) {
                            callBack.onCharacteristicChanged(data, characteristics)
                        }
                    }
                })
        } else {
            // Disabling calls stopNotify and reports nothing to callBack.
            BleManager.getInstance().stopNotify(bleDevice, serviceUuid, notifyUuid)
        }
    }

    fun writeSendDataNew(
        bleConnetDevice: BleDevice, serviceUuid: String, writeUuid: String, message: String,
        data: String,
        callBack: WriteandNotifyCallBack
    ) {
        // Unlike writeSendData, the bytes come from HexUtil.sendWriteData(message, data), and they
        // are all sent in one write call.
        val sendWriteData = HexUtil.sendWriteData(message, data)
        BleManager.getInstance().write(bleConnetDevice, serviceUuid, writeUuid, sendWriteData,
            object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int,
                    total: Int,
                    justWrite: ByteArray
                ) {
                    if (callBack != null) {
                        callBack.writeSuccess(current, total, justWrite)
                    }
                }

                override fun onWriteFailure(exception: BleException) {
                    if (callBack != null) {
                        callBack.writeFail()
                    }
                }
            })
    }

    // Sends the payload in 20-byte packets, 50 ms apart, followed by the remaining bytes.
    @Throws(InterruptedException::class)
    fun writeSendDataFile(
        bleConnetDevice: BleDevice, serviceUuid: String, writeUuid: String, message: String,
        data: String,
        callBack: WriteandNotifyCallBack
    ) {
        val sendWriteData = HexUtil.sendWriteData(message, data)
        var sendWriteDataTemp = ByteArray(20)
        var index = 0
        // Example: 45 bytes give count 2 and surplus 5, so the packets hold bytes 0–19 and 20–39,
        // then a 5-byte tail with bytes 40–44. With 40 bytes, surplus is 0 and no tail is sent.
        // Under 20 bytes, only the tail is sent.
        val count = sendWriteData.size / 20
        val surplus = sendWriteData.size % 20 //取余
        for (j in 0 until count) {
            // Copies bytes j*20 through j*20+19 into positions 0 to 19 of the packet buffer.
            for (i in j * 20 until 20 * (j + 1)) run {
                sendWriteDataTemp[i - j * 20] = sendWriteData[i]
            }
            // The pause comes before every write, including the first, and blocks the calling
            // thread, so 45 bytes cost 150 ms of sleeping in total.
            Thread.sleep(50)
            BleManager.getInstance().write(bleConnetDevice, serviceUuid, writeUuid, sendWriteDataTemp,
                object : BleWriteCallback() {
                    override fun onWriteSuccess(
                        current: Int,
                        total: Int,
                        justWrite: ByteArray
                    ) {
                        // Each packet has its own callback object, so writeSuccess or writeFail
                        // can fire once per packet rather than once per payload.
                        callBack.writeSuccess(current, total, justWrite)
                    }

                    override fun onWriteFailure(exception: BleException) {
                        callBack.writeFail()
                    }
                })
            // A new buffer is made after each write, so the next packet's bytes do not go into the
            // array just passed to write.
            sendWriteDataTemp = ByteArray(20)
        }
        if (surplus > 0) {
            Thread.sleep(50)
            // The tail buffer is exactly surplus bytes long, so the last packet is shorter than 20
            // bytes and carries no padding.
            sendWriteDataTemp = ByteArray(surplus)
            index = 0
            var i = count * 20
            while (i < sendWriteData.size) {
                sendWriteDataTemp[index] = sendWriteData[i]
                index++
                i++
            }
            BleManager.getInstance().write(bleConnetDevice, serviceUuid, writeUuid, sendWriteDataTemp,
                object : BleWriteCallback() {
                    override fun onWriteSuccess(
                        current: Int,
                        total: Int,
                        justWrite: ByteArray
                    ) {
                        callBack.writeSuccess(current, total, justWrite)
                    }

                    override fun onWriteFailure(exception: BleException) {
                        callBack.writeFail()
                    }
                })
        }
    }
}
