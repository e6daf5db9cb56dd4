/*
 * Dispatches integer message codes from the waveform screen and its timers, callbacks and
 * Bluetooth replies into UI updates and device commands. Most branches read or reset static flags
 * kept on WaveformAcitivty (flag, isReceive, isClick, clickTest, chaXunFlag, firstEnter,
 * requestVersionFlag) and clear the activity's charList, valueList and tempList receive buffers
 * before starting a new exchange. Device commands go out through SendDataUtils.writeSendDataNew as
 * a hex command string plus an optional hex payload. Some codes post other codes to chain steps: a
 * timeout posts 3 and then 80, and the firmware-version check posts 85 or 86 when there is no
 * network.
 */
package com.telbenex.batteryonline.activitys

import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.bean.StartTestBean
import com.telbenex.batteryonline.common.Utils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.IOSLoad
import java.nio.ByteOrder
import java.util.Timer
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils

/**
 * Handler() with no arguments binds to the Looper of the thread that constructs it; the Toasts,
 * dialogs and view updates below need that thread to be the main thread.
 */
open class  WaveformAcitivtyHandler internal constructor(private val acitivty: WaveformAcitivty) : Handler() {

    /**
     * Codes that no branch lists fall into the empty else and are ignored. An early return inside
     * a branch skips only the rest of that branch.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {

         // Runs the timeout path. It marks the test as stopped, closes every dialog and loader,
         // empties the buffers, and records a placeholder row so the history shows an unfinished
         // run.
         97 -> {//请求超时
                 WaveformAcitivty.clickTest = false
                 WaveformAcitivty.flag=true
                 if(WaveformAcitivty.isshow) {
                 // Code 3 is only queued here and runs after this branch finishes. It empties
                 // valueList, resets the button and shows the busy toast, so both toasts appear
                 // only while isshow is true.
                 sendEmptyMessage(3)
                 try {
                    Toast.makeText(WaveformAcitivty.actemp!!, acitivty.getResources().getString(R.string.str_request_timeout), Toast.LENGTH_SHORT).show()
                 }catch (e:Exception){

                 }
                }
                 // Code 80 runs 10 ms later and re-sends the "0301" query. It does nothing when
                 // deviceParams is null.
                 sendEmptyMessageDelayed(80,10)
                 if(acitivty.dialog!=null&&acitivty.dialog!!.isShowing()){
                     acitivty.dialog!!.dismiss()
                 }
                 acitivty.manager?.dismiss()
                 acitivty.manager2?.dismiss()
                 acitivty.charList?.clear()
                 acitivty.valueList?.clear()
                 acitivty.tempList?.clear()
                 WaveformAcitivty.isReceive=false
                 WaveformAcitivty.isClick = false
                 WaveformAcitivty.firstEnter=true
                 IOSLoad.cancelDialog()
                 // Except for the timestamp, every argument is a fixed literal. The single "-2" is
                 // the value that the head-row check below looks for in startstatus.
                 val startdata = StartTestBean(0, 1000002, CommonUtils.getCurrentTimeFormat(),
                         "0", "0", "0", "-2",
                         "0", "0", "0")

                 //删除last一条未完成的电压类型数据
                 if(acitivty.adapter?.mDatas?.size!!>0){
                     // A head row with starttime 0, startstatus -2 and batteryinterval 0 is taken
                     // to be the placeholder from an earlier timeout. It is deleted first, so two
                     // timeouts in a row do not leave two such records.
                     if(acitivty.adapter?.mDatas?.get(0)?.starttime?.toDouble()==0.0&&acitivty.adapter?.mDatas?.get(0)?.startstatus?.toFloat()==-2.0f&&acitivty.adapter?.mDatas?.get(0)?.batteryinterval?.toDouble()==0.0) {
                         acitivty.mStartTestViewViewDeleteModel!!.delete(acitivty.adapter?.mDatas?.get(0))
                     }
                 }
                 // The insert runs whether or not a row was deleted.
                 acitivty.mStartTestViewViewDeleteModel!!.insert(startdata)
            }
            // Starts the "0203" query with no payload. The buffers are cleared first, so the reply
            // is parsed from empty lists.
            98 -> {
                WaveformAcitivty.chaXunFlag = true
                acitivty.charList?.clear()
                WaveformAcitivty.isReceive=false
                acitivty.valueList?.clear()
                acitivty.tempList?.clear()
                WaveformAcitivty.flag=true;
                if(WaveformAcitivty.deviceParams!=null)
                    // The command is skipped when no device has been connected yet.
                    SendDataUtils.writeSendDataNew(WaveformAcitivty.deviceParams!!.getmDevice(), WaveformAcitivty.deviceParams!!.getmServiceUuid(), WaveformAcitivty.deviceParams!!.getmWriteUUID(), "0203", "",WaveformAcitivty.actemp!!)

            }
            // Stores the command in the shared messageData before sending it, so code that reads
            // messageData later sees "0502".
            11 -> {
                WaveformAcitivty.messageData = "0502"
                SendDataUtils.writeSendDataNew(WaveformAcitivty.deviceParams!!.getmDevice(), WaveformAcitivty.deviceParams!!.getmServiceUuid(), WaveformAcitivty.deviceParams!!.getmWriteUUID(), WaveformAcitivty.messageData, "",WaveformAcitivty.actemp!!)
            }
            89 -> {
                acitivty.charList?.clear()
                // int2Bytes(20, LITTLE_ENDIAN) gives the bytes 14 00 00 00. formatHexString turns
                // them into "14000000", and the substring keeps "1400", which is 20 as a
                // little-endian 16-bit value.
                var b = HexUtil.int2Bytes(20, ByteOrder.LITTLE_ENDIAN);//转成低字节存储
                val start = HexUtil.formatHexString(b)
                val start2 = start.substring(0, 4)
                WaveformAcitivty.messageData = "0501"
                // Sends command "0501" with the payload "1400".
                SendDataUtils.writeSendDataNew(WaveformAcitivty.deviceParams!!.getmDevice(), WaveformAcitivty.deviceParams!!.getmServiceUuid(), WaveformAcitivty.deviceParams!!.getmWriteUUID(), WaveformAcitivty.messageData, "" + start2,WaveformAcitivty.actemp!!)
                WaveformAcitivty.clickTest = false
                // timer3 starts only after the command is written, and isClick then marks a test
                // as running.
                acitivty.getTimer3().start()
                WaveformAcitivty.isClick = true
            }
            // Shows the charge dialog with its buttons hidden. If actemp is null or the window is
            // gone, the exception is swallowed and no dialog appears.
            1 -> {
                try {
                        acitivty.dialog = ChargeDialog(WaveformAcitivty.actemp!!)
                        acitivty.dialog?.setTitle(acitivty.getString(R.string.charge_title))
                                ?.setMessage(acitivty.getString(R.string.start_message_2))
                                ?.setOnClickBottomListener(WaveformAcitivtyNoOpClickListener())
                                ?.show()
                        acitivty.dialog?.setBtnVisableGone()
                }catch (e:Exception){

                }

            }
            51 -> {
                acitivty.valueList?.clear()
                acitivty.charList?.clear()
                if(WaveformAcitivty.deviceParams!=null)
                    SendDataUtils.writeSendDataNew(WaveformAcitivty.deviceParams!!.getmDevice(), WaveformAcitivty.deviceParams!!.getmServiceUuid(), WaveformAcitivty.deviceParams!!.getmWriteUUID(), "0100", "",WaveformAcitivty.actemp!!)

            }
            // Builds the red firmware-upgrade prompt. The text of its negative button is the same
            // string that code 85 compares to spot an upgrade dialog that is already open.
            99 -> {
                try {
                    acitivty.dialog = ChargeDialog(WaveformAcitivty.actemp!!)
                    acitivty.dialog?.show()
                    acitivty.dialog?.setButtonVisable()
                    acitivty.dialog?.getNegtiveBn()?.text = acitivty.getResources().getString(R.string.ble_gujian_gengxin)
                    acitivty.dialog?.getNegtiveBn()?.setBackgroundDrawable(acitivty.getResources().getDrawable(R.drawable.change_color_red))
                    acitivty.dialog?.tv_top?.setBackgroundDrawable(acitivty.getResources().getDrawable(R.drawable.dialog_shape_red))
                    acitivty.dialog?.iv_ota3?.visibility = View.GONE
                    val locale = acitivty.getResources().getConfiguration().locale
                    acitivty.dialog?.messageTv?.text = acitivty.getResources().getString(R.string.shengjitishi_1)

                    acitivty.dialog?.getNegtiveBn()?.setOnClickListener {
                        try {
                            // isFastClick screens out rapid repeat taps so the settings route is
                            // not opened twice. The dialog is dismissed on every tap, even when
                            // navigation is skipped.
                            if (CommonUtils.isFastClick()) {
                                ARouter.getInstance().build("/telbenex/setinng").navigation()
                            }
                            acitivty.dismisscurrentdialog()
                        }catch (e:Exception){

                        }
                    }
                }catch (e:Exception){

                }
            }
            // msg.obj must be a String of hex text holding the MCU name. A failed cast or decode
            // lands in the outer catch, which logs the error and clears requestVersionFlag.
            81 -> {
                //开始请求新版本
                try{
                acitivty.charList?.clear()
                WaveformAcitivty.flag=true;
                if (WaveformAcitivty.deviceParams != null) {
                    val mcuname = HexUtil.hexStringToString(msg.obj as String)
                    DataStoreUtils.putSyncData(SetingActivity.MCUNAME, mcuname)
                    // requestVersionFlag limits the version lookup to one run each time it is set.
                    // It is cleared after either the online or the offline path.
                    if (WaveformAcitivty.requestVersionFlag) {
                        val devname = HexUtil.hexStringToString(acitivty.chaxunmap?.get("devname"))
                        if (Utils.isNetConnection(WaveformAcitivty.actemp!!)) {
                            // The millisecond timestamp is the nonce. The lowercase MD5 of the
                            // nonce, with the same key text on both sides, is sent with it as the
                            // first two request parameters.
                            val timeStamp = System.currentTimeMillis()
                            val noncestr = "" + timeStamp
                            val mdkey = "MD5_KEY_PLACEHOLDER" + noncestr + "MD5_KEY_PLACEHOLDER"
                            var md5value: String = SDcardUtils.getMd5Value(mdkey)
                            md5value = md5value.lowercase()
                            // The type defaults to "1". The three substring checks run in order,
                            // so the first match wins, and a null device name keeps "1".
                            var type = "1"
                            if (devname?.uppercase()?.contains("BK100") == true) {
                                type = "1"
                            } else if (devname?.uppercase()?.contains("BK200") == true) {
                                type = "2"
                            } else if (devname?.uppercase()?.contains("KW700") == true) {
                                type = "3"
                            }
                            // The cached "iapversion" is hex text. After decoding, only its first
                            // three characters are sent: decoded text "1.25" becomes "1.2". With
                            // no cache, "1.0" is sent.
                            val mLocalCacheStrs: String = DataStoreUtils.getSyncData("iapversion", "")
                            val currenVersion:String
                            if ("" == mLocalCacheStrs) {
                                currenVersion = "1.0"
                            } else {
                                currenVersion = HexUtil.hexStringToString(mLocalCacheStrs).substring(0,3)
                            }

                            // The request parameters are, in order: nonce, digest, a fixed app
                            // version, the platform, the device type and the current firmware
                            // version.
                            val call = ApiFactory.create2(
                                    OtaVersionApi::class.java
                            ).request(noncestr, md5value, "1.1.2", "android", type, currenVersion)
                            // The call is queued asynchronously. This handler, the activity and
                            // the device name go to the callback, so requestVersionFlag is cleared
                            // before any response arrives.
                            call.enqueue(WaveformAcitivtyVersionCallback(mcuname,this,acitivty,devname))
                        } else {
                            // Without a network, NoNetWorkUpdate decides the result: true posts 85
                            // (upgrade prompt) and false posts 86 (clear the "hongdian" marker).
                            val updateret: Boolean = acitivty.NoNetWorkUpdate(mcuname,devname)
                            if (updateret) {
                                sendEmptyMessage(85)
                            } else {
                                sendEmptyMessage(86)
                            }
                        }
                        WaveformAcitivty.requestVersionFlag = false
                    }
                }
            }catch (e:Exception){
                Log.e("data", "version check failed", e)
                WaveformAcitivty.requestVersionFlag = false
            }

            }
            // Ends the query phase. If an upgrade dialog is already showing, which is detected by
            // its negative-button text, the branch returns so a second prompt is not stacked.
            85 -> {
                WaveformAcitivty.chaXunFlag = false
                acitivty.resetButton()
                WaveformAcitivty.isReceive = false
                if (acitivty.dialog != null) { //有更新版本啦
                    if (acitivty.dialog!!.isShowing() && acitivty.getResources().getString(R.string.ble_gujian_gengxin) == acitivty.dialog?.getNegtiveBn()?.text?.toString()) {
                        return
                    }
                }
                // The "hongdian" marker is saved before the dialog is built, so it stays set even
                // if creating the dialog throws.
                DataStoreUtils.putSyncData("hongdian",true)
                try {
                    acitivty.dialog = ChargeDialog(WaveformAcitivty.actemp!!)
                    acitivty.dialog?.setTitle(acitivty.getString(R.string.charge_title))

                        acitivty.dialog?.show()
                        acitivty.dialog?.setButtonVisable()
                        acitivty.dialog?.getNegtiveBn()?.text = acitivty.getResources().getString(R.string.ble_gujian_gengxin)
                        acitivty.dialog?.getNegtiveBn()?.setBackgroundDrawable(acitivty.getResources().getDrawable(R.drawable.change_color_red))
                        acitivty.dialog?.tv_top?.setBackgroundDrawable(acitivty.getResources().getDrawable(R.drawable.dialog_shape_red))
                        acitivty.dialog?.iv_ota3?.visibility = View.GONE

                        val locale = acitivty.getResources().getConfiguration().locale
                        // The message is the upgrade text followed by the shared versontext.
                        acitivty.dialog?.messageTv?.text = acitivty.getResources().getString(R.string.ble_gujian_needgengxin)+ WaveformAcitivty.versontext
                        acitivty.dialog?.getNegtiveBn()?.setOnClickListener { v ->
                            if (CommonUtils.isFastClick()) {
                                ARouter.getInstance().build("/telbenex/setinng").navigation()
                            }
                            acitivty.dismisscurrentdialog()
                        }

                }catch (e:Exception){

                }
            }
            // The bare actemp!! throws when actemp is null. The catch then skips the write, so
            // "hongdian" is cleared only while actemp is set.
            86 -> {
                try {
                    WaveformAcitivty.chaXunFlag = false
                    WaveformAcitivty.actemp!!
                    DataStoreUtils.putSyncData("hongdian",false)
                }catch (e:Exception){

                }
            }
            // Handles the over-voltage alert. It cancels timer2, closes any open dialog and
            // manager, then shows a dialog with only an OK button.
            66->{
                try {
                    acitivty.charList?.clear()
                    WaveformAcitivty.timer2?.cancel()
                    acitivty.resetButton()
                    if (acitivty.dialog != null && acitivty.dialog!!.isShowing()) {
                        acitivty.dialog!!.dismiss()
                    }
                    acitivty.manager?.dismiss()
                    acitivty.dialog = ChargeDialog(WaveformAcitivty.actemp!!)
                    acitivty.dialog?.setMessage(acitivty.getString(R.string.voltage_high_str))
                            ?.setTitle(acitivty.getString(R.string.charge_title))
                            ?.setNegtive(acitivty.getString(R.string.dialog_text_ok))
                            ?.setOnClickBottomListener(WaveformAcitivtyDismissClickListener(acitivty))
                            ?.show()
                    acitivty.dialog?.setButtonVisable()

                }catch (e:Exception){

                }
            }
            // Shows the same over-voltage dialog as code 66. This one also clears isReceive and
            // isClick, calls onStopClick to stop the test, and uses the second dismiss listener.
            7->{
                try {
                    WaveformAcitivty.isReceive=false
                    WaveformAcitivty.isClick = false
                    acitivty.onStopClick()
                    acitivty.resetButton()
                    if (acitivty.dialog != null && acitivty.dialog!!.isShowing()) {
                        acitivty.dialog!!.dismiss()
                    }
                    acitivty.manager?.dismiss()
                    acitivty.dialog = ChargeDialog(WaveformAcitivty.actemp!!)
                    acitivty.dialog?.setMessage(acitivty.getString(R.string.voltage_high_str))
                            ?.setTitle(acitivty.getString(R.string.charge_title))
                            ?.setNegtive(acitivty.getString(R.string.dialog_text_ok))
                            ?.setOnClickBottomListener(WaveformAcitivtyDismissClickListener2(acitivty))
                            ?.show()
                    acitivty.dialog?.setButtonVisable()
                }catch (e:Exception){

                }

            }
            // Joins the valueList chunks in order into one string, so ["12","34"] becomes "1234".
            // That string is the last argument of a new head row.
            6-> {
                //显示图表数据
                if(acitivty.valueList!!.size==0){
                    return
                }
                val buff = StringBuilder()
                for (i in acitivty.valueList!!.indices) {
                    buff.append(acitivty.valueList!![i])
                }
                val result: String = buff.toString()
                var start = StartTestBean(
                        0, 1000002,
                        CommonUtils.getCurrentTimeFormat(), 0.toString(),
                        0.toString(), 0.toString(), 0.toString(),
                        0.toString(), 1.toString(), result
                )
                // If the only current row is a pending one (startstatus -1), the head row is
                // replaced in place and firstEnter is cleared.
                if(acitivty.currentdatalist.size==1&&acitivty.currentdatalist[0].startstatus.toFloat()==-1f){
                    //更新dataArray
                    acitivty.adapter?.mDatas?.removeAt(0)
                    acitivty.adapter?.mDatas?.add(0,start)
                    WaveformAcitivty.firstEnter = false
                }else {
                    // On the first chunk after firstEnter is set, a new head row is inserted and
                    // the whole list is refreshed once. Later chunks replace that row instead of
                    // adding more rows.
                    if (WaveformAcitivty.firstEnter) {
                        acitivty.adapter?.mDatas?.add(0,start)
                        WaveformAcitivty.firstEnter = false
                        acitivty.adapter!!.notifyDataSetChanged(acitivty.adapter!!.mDatas!!)
                        return
                    } else {
                        acitivty.adapter?.mDatas?.removeAt(0)
                        acitivty.adapter?.mDatas?.add(0,start)
                    }
                }
                // Only one row is refreshed: position 0 when the list has no refresh header, and
                // position 1 when it has one.
                if(acitivty.recyclerView!!.getmRefreshHeader()==null){
                    //简单处理直接刷新
                    if (acitivty.adapter?.mDatas?.size!! > 0) {
                        acitivty.adapter!!.proxyNotifyItemChanged(0)
                    }else {
                        acitivty.adapter!!.notifyDataSetChanged(acitivty.adapter!!.mDatas!!)
                    }

                }else {
                    if (acitivty.adapter?.mDatas?.size!! > 0) {
                        acitivty.adapter!!.proxyNotifyItemChanged(1)
                    }else{
                        acitivty.adapter!!.notifyDataSetChanged(acitivty.adapter!!.mDatas!!)
                    }
                }

            }
            // Shows the list and hides the empty view. It also empties valueList so the next data
            // starts fresh.
            2->{
                acitivty.valueList?.clear()
                acitivty.emptyView?.visibility = View.GONE
                acitivty.recyclerView?.visibility = View.VISIBLE
            }
            3->{
                acitivty.valueList?.clear()
                acitivty.resetButton()
                    try {
                        Toast.makeText(WaveformAcitivty.actemp!!, "忙，请稍后再试", Toast.LENGTH_SHORT).show()
                    }catch (e:Exception){

                    }
            }
            // Starts a one-second blink on the row at child index 1. If that child is missing, the
            // branch returns before isrefresh is undone, and a failed cast is swallowed.
            4->{
                acitivty.isrefresh = true
                acitivty.manager2?.dismiss()
                var v = acitivty.recyclerView?.getChildAt(1)?:return
                try {
                    var imageButton = v.findViewById<View>(R.id.btn_detection_ok) as TextView

                    val d_time = v.findViewById<View>(R.id.tv_detection_time) as TextView
                    // count is reset before the timer starts, so WaveformAcitivtyBlinkTask counts from zero.
                    acitivty.count = 0
                    // The timer is scheduled with no delay, so the first blink tick runs at once
                    // and then every 1000 ms.
                    acitivty.timer4= Timer()
                    acitivty.timer4?.schedule(WaveformAcitivtyBlinkTask(acitivty,imageButton,d_time), 0, 1000)
                }catch (e:Exception){

                }
            }
            5->{ acitivty.charList?.clear()
                acitivty.valueList?.clear()
                acitivty.tempList?.clear()
                acitivty.resetButton()
            }
            // Clicks the start button in the second child of linearmanager for the user, only
            // while clickTest is set. The flag is then cleared so the click happens once.
            40->{
                Log.i("data", "handler=40")
                try {
                    if (WaveformAcitivty.clickTest) {
                        val v = acitivty.linearmanager!!.getChildAt(1)!!
                        var imageButton = v.findViewById<Button>(R.id.btn_start_test)
                        if (imageButton != null) {
                            acitivty.onTestClickWave(imageButton)
                        }
                        WaveformAcitivty.clickTest = false
                    }
                }catch (e:Exception){

                }
            }
            // Sends the "0204" query only when no reply is being received. The buffer is cleared
            // either way.
            69->{
                acitivty.charList?.clear()
                if(WaveformAcitivty.isReceive){
                    return
                }
                SendDataUtils.writeSendDataNew(WaveformAcitivty.deviceParams!!.getmDevice(), WaveformAcitivty.deviceParams!!.getmServiceUuid(), WaveformAcitivty.deviceParams!!.getmWriteUUID(), "0204", "",WaveformAcitivty.actemp!!)
            }
            // Starts the "0301" query and sets chaXunFlag, but only after a device is known.
            80->{
                if(WaveformAcitivty.deviceParams==null){
                    return
                }
                WaveformAcitivty.chaXunFlag = true
                acitivty.charList!!.clear()
                SendDataUtils.writeSendDataNew(WaveformAcitivty.deviceParams!!.getmDevice(), WaveformAcitivty.deviceParams!!.getmServiceUuid(), WaveformAcitivty.deviceParams!!.getmWriteUUID(), "0301", "",WaveformAcitivty.actemp!!)
            }
            // Clicks the start button like code 40, but it does not need clickTest. It requires
            // only that the adapter has at least one row.
            70->{
                Log.i("data", "handler=70")
                if(acitivty.adapter?.mDatas?.size!!>0){
                    var v = acitivty.linearmanager!!.getChildAt(1)!!
                    var imageButton = v.findViewById<Button>(R.id.btn_start_test)
                    if(imageButton!=null) {
                        acitivty.onTestClickWave(imageButton)
                    }
                }
            }

            else -> {
            }
        }
    }


}
