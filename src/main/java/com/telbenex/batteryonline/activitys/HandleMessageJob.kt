/*
 * Checks the device's reply to a query. After sleeping SLEEPTIME2 it joins SetingActivity.charList
 * into a string and validates it. A reply is accepted only when it has at least 104 characters,
 * characters 8–11 are "4301", and characters 100–103 equal HexUtil's CRC of characters 0–99. An
 * accepted reply stores the name and version fields and compares the name with chaxunmap's
 * "devname". Every rejected reply reports "01" through sendDeviceSuccessOrFail and sends message
 * 10.
 */
package com.telbenex.batteryonline.activitys

import android.os.Handler
import android.util.Log
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import org.devio.hi.library.util.DataStoreUtils

class HandleMessageJob(  val handler: Handler, val activity: SetingActivity) {
    /**
     * Thread.sleep blocks the calling thread, so run must be called from a worker thread, not the
     * UI thread.
     */
    open fun run() {
        Thread.sleep(SetingActivity.SLEEPTIME2)
        if (SetingActivity.charList != null) {
        if (SetingActivity.charList!!.size > 0) {
            val tonten2 = ArrayToStringUtils.getCharlistString(SetingActivity.charList)
            if (tonten2 != null && !tonten2.isEmpty()) {
                // Layout used here: 0–99 is covered by the CRC, 8–11 is the tag, 12–31 is the
                // device name, 32–51 is the version, and 100–103 is the CRC. Characters past 104
                // are ignored.
                if (tonten2.length >= 104) {

                    val tagname = tonten2.substring(8, 12)
                    val crcSend = tonten2.substring(100, 104)
                    val crcm = tonten2.substring(0, 100)
                    // The match is exact string equality, so the letter case of the CRC must match
                    // as well.
                    val crcString = HexUtil.getCrcString(crcm)
                    if (tagname == "4301" && crcSend == crcString) {
                        // Only an accepted reply cancels the dialog here; the rejection paths in
                        // this method leave it open.
                        IOSLoad.cancelDialog()
                        val devicename = tonten2.substring(12, 32)
                        val iapversion = tonten2.substring(32, 52)
                        //把设备名称和版本换下来保存
                        DataStoreUtils.putSyncData("devicename", devicename)
                        DataStoreUtils.putSyncData("iapversion", iapversion)
                        // Message 100 is sent as soon as the reply checks out, before the name
                        // comparison, even when that comparison later returns early.
                        handler.sendEmptyMessage(100)
                        val map = SetingActivity.chaxunmap
                        val name = map?.get("devname")
                        Log.i("data", "devname=$devicename")
                        Log.i("data", "name=$name")
                        // A missing or empty devname ends the run after saving the fields, without
                        // reporting "00" or "01".
                        if (name == null || "" == name) {

                            return
                        }
                        // This is an exact comparison with the full 20-character field, so any
                        // padding in that field must also appear in devname.
                        if (name == devicename) {
                            //连接成功当前要查询的设备
                            if (activity.strArray[0] == null || "" == activity.strArray[0]) {

                                return
                            }
                            // On success, strArray[0] becomes the stored MCUNAME, which
                            // HandleMessageCallback later reads as the current version.
                            activity.sendDeviceSuccessOrFail("00")
                            DataStoreUtils.putSyncData(SetingActivity.Companion.MCUNAME, activity.strArray[0])
                            handler.sendEmptyMessage(12)
                        } else {
                            //显示查询的设备不相同停止查询
                            activity.sendDeviceSuccessOrFail("01")
                            handler.sendEmptyMessage(10)
                        }
                    } else {
                        //查询无结果
                        activity!!.sendDeviceSuccessOrFail("01")
                        // Each rejection branch below repeats the same pair of calls: report "01",
                        // then send message 10.
                        handler.sendEmptyMessage(10)
                    }
                } else {
                    //查询无结果
                    activity!!.sendDeviceSuccessOrFail("01")
                    handler.sendEmptyMessage(10)
                }
            } else {
                //查询无结果
                activity!!.sendDeviceSuccessOrFail("01")
                handler.sendEmptyMessage(10)
            }
        } else {
            //查询无结果
            activity!!.sendDeviceSuccessOrFail("01")
            handler.sendEmptyMessage(10)
        }
    } else {
        //查询无结果
        activity?.sendDeviceSuccessOrFail("01")
        handler.sendEmptyMessage(10)
    }
    }
}
