/*
 * Runs the cranking test screen as a state machine on the Looper of the thread that built this
 * handler. Other code posts integer what-codes, and each branch either updates the activity's
 * dialog, loading managers and list, or writes a hex command to the BLE device through
 * SendDataUtils. State is shared through the activity instance and static fields of
 * StartTestAcitivty (timers, adapter, deviceParams and flags such as clickTest, isReceive,
 * firstEnter and flag), so one branch often sets a flag that another reads later. Some branches
 * chain by posting further codes here: 5's close icon and 70 post 51, 81 may post 85 or 86, and 89
 * may post 85.
 */
package com.telbenex.batteryonline.activitys

import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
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
import java.util.Locale
import java.util.Timer
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils

/**
 * The cranking test screen's steps, keyed by msg.what: the activity form of the fragment's
 * StartTestDeleteHandler, with the StartTestAcitivty* dialog listeners, blink task and version callback.
 */
class StartTestHandler(private val activity: StartTestAcitivty) : Handler() {
    /**
     * Each code is handled on its own, and codes not listed fall through and do nothing. Every
     * branch that writes a command reads deviceParams first and returns when it is null, so
     * nothing is written before a device is set.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // 4204 without the high-voltage flag: ask to start, the button sends 0701.
            5 -> try {
                // timer2 is stopped so it does not keep running while the prompt waits for the
                // user.
                StartTestAcitivty.timer2?.cancel()
                // Samples from an earlier run are dropped, so case 7 builds the next top row from
                // an empty list.
                activity.valueList?.clear()
                activity.tempList?.clear()
                activity.dialog = ChargeDialog(activity)
                activity.dialog?.setMessage(activity.getString(R.string.start_message_1))
                    ?.setTitle(activity.getString(R.string.charge_title))
                    ?.setOnClickBottomListener(StartTestAcitivtyResendClickListener(activity))?.show()
                activity.dialog?.setButtonVisable()
                // Closing with the icon cancels the start: the dialog goes away and code 51 writes
                // 0100 to the device.
                activity.dialog?.ivClose?.setOnClickListener {
                    activity.dialog?.dismiss()
                    sendEmptyMessage(51)
                }
            } catch (e: Exception) {
            }
            // 4204 with the high-voltage flag: warn and start nothing.
            6 -> try {
                StartTestAcitivty.timer2?.cancel()
                // Unlike case 5, any dialog still on screen is dismissed before the reference is
                // replaced.
                activity.dismisscurrentdialog()
                activity.dialog = ChargeDialog(activity)
                activity.dialog?.setMessage(activity.getString(R.string.voltage_high_str))
                    ?.setTitle(activity.getString(R.string.charge_title))
                    ?.setNegtive(activity.getString(R.string.dialog_text_ok))
                    ?.setOnClickBottomListener(StartTestAcitivtyDismissClickListener(activity))?.show()
                activity.dialog?.setButtonVisable()
            } catch (e: Exception) {
            }
            // 4701: the test runs; a status-only dialog until the result.
            1 -> try {
                activity.dialog = ChargeDialog(activity)
                activity.dialog?.setTitle(activity.getString(R.string.charge_title))
                    ?.setMessage(activity.getString(R.string.start_message_2))
                    ?.setOnClickBottomListener(StartTestAcitivtyNoOpClickListener())?.show()
                // Both buttons are hidden, so the no-op listener is never reached and the user
                // cannot close this dialog. It stays until a later code dismisses it.
                activity.dialog?.setBtnVisableGone()
            } catch (e: Exception) {
            }
            // 4702: no data yet; wait, then (timer3, 2 s) message 3.
            2 -> {
                // The test dialog is swapped for manager's loading dialog, and timer3 is started
                // only after that dialog is shown.
                activity.dialog?.dismiss()
                activity.manager?.getmLoadingDialog()?.setHintMsg(activity.getString(R.string.start_message_3))
                activity.manager?.getmLoadingDialog()?.setOnTouchOutside(false)
                activity.manager?.show(activity.fragmentManager)
                activity.timer3.start()
            }
            3 -> {
                // timer2 restarts while manager gives way to manager2's "testing" dialog. Cases 2
                // and 3 therefore never show both loading dialogs at once.
                StartTestAcitivty.timer2?.start()
                activity.manager?.dismiss()
                activity.manager2?.getmLoadingDialog()?.setHintMsg(activity.getString(R.string.stand_test_testing))
                activity.manager2?.getmLoadingDialog()?.setOnTouchOutside(false)
                activity.manager2?.show(activity.fragmentManager)
            }
            // 4703 saved: blink the new row's time.
            4 -> {
                activity.isrefresh = true
                activity.manager2?.dismiss()
                if (activity.dialog?.isShowing == true) activity.dialog?.dismiss()
                // Child index 1 is taken as the newest row. If the list has fewer than two
                // children, the whole blink step is skipped.
                val row = StartTestAcitivty.recyclerView?.getChildAt(1) ?: return
                try {
                    val mCount = row.findViewById<View>(R.id.item_avi) as TextView
                    val mCountTime = row.findViewById<View>(R.id.tv_detection_time) as TextView
                    // count is reset before scheduling, because the blink task runs at once and
                    // then every 1000 ms on timer4.
                    activity.count = 0
                    activity.timer4 = Timer()
                    activity.timer4?.schedule(StartTestAcitivtyBlinkTask(activity, mCount, mCountTime), 0, 1000)
                } catch (e: Exception) {
                }
            }
            // A sample arrived: the top row shows the samples so far.
            7 -> {
                // With no samples there is nothing to show, and the list is left untouched.
                if (activity.valueList!!.size == 0) return
                val value = StringBuilder()
                // Samples are joined in arrival order with no separator between them.
                for (i in activity.valueList!!.indices) value.append(activity.valueList!![i])
                // The row is a placeholder: id 0, 1000001, current time, zeros, -1 in the seventh
                // field, count 1, and the joined samples as the last field.
                val bean = StartTestBean(0, 1000001, CommonUtils.getCurrentTimeFormat(), 0.toString(), 0.toString(),
                    0.toString(), (-1).toString(), 0.toString(), 1.toString(), value.toString())
                val adapter = StartTestAcitivty.adapter ?: return
                // The first sample of a run, or any sample when the list is empty, inserts a new
                // row. Later samples replace row 0 in place.
                if (StartTestAcitivty.firstEnter || adapter.mDatas.isEmpty()) {
                    adapter.mDatas.add(0, bean)
                    StartTestAcitivty.firstEnter = false
                    adapter.notifyDataSetChanged(adapter.mDatas)
                    return
                }
                adapter.mDatas.removeAt(0)
                adapter.mDatas.add(0, bean)
                // When a refresh header exists it takes position 0, so the top data row is
                // notified at position 1.
                adapter.proxyNotifyItemChanged(if (StartTestAcitivty.recyclerView?.getmRefreshHeader() == null) 0 else 1)
            }
            40 -> try {
                // onTestClick runs only if a click is pending. Clearing clickTest afterwards makes
                // a repeated 40 do nothing.
                if (StartTestAcitivty.clickTest) {
                    activity.onTestClick()
                    StartTestAcitivty.clickTest = false
                }
            } catch (e: Exception) {
            }
            51 -> {
                val params = StartTestAcitivty.deviceParams ?: return
                SendDataUtils.writeSendDataNew(params.getmDevice(), params.getmServiceUuid(), params.getmWriteUUID(), "0100", "", activity)
            }
            // Five minutes without a result: stop.
            70 -> {
                // firstEnter is set to false here, whereas the timeout in case 97 sets it to true.
                StartTestAcitivty.clickTest = false
                StartTestAcitivty.isReceive = false
                StartTestAcitivty.firstEnter = false
                activity.charList?.clear()
                activity.valueList?.clear()
                StartTestAcitivty.timer2?.cancel()
                StartTestAcitivty.timer5?.cancel()
                if (activity.dialog?.isShowing == true) activity.dialog?.dismiss()
                sendEmptyMessage(51)
            }
            80 -> {
                val params = StartTestAcitivty.deviceParams ?: return
                // chaXunFlag is set and charList emptied before 0301 is written.
                StartTestAcitivty.chaXunFlag = true
                activity.charList?.clear()
                SendDataUtils.writeSendDataNew(params.getmDevice(), params.getmServiceUuid(), params.getmWriteUUID(), "0301", "", activity)
            }
            81 -> try {
                activity.charList?.clear()
                StartTestAcitivty.flag = true
                if (StartTestAcitivty.deviceParams == null) return
                // msg.obj must be a hex String. It is decoded to text and stored under MCUNAME.
                // Any other type throws and lands in the catch below, which logs the error and
                // clears requestVersionFlag.
                val devicename = HexUtil.hexStringToString(msg.obj as String)
                DataStoreUtils.putSyncData(SetingActivity.MCUNAME, devicename)
                // The version lookup runs once each time requestVersionFlag is set. The flag is
                // cleared after the request whether the device was online or not.
                if (StartTestAcitivty.requestVersionFlag) {
                    val devname = HexUtil.hexStringToString(activity.chaxunmap?.get("devname"))
                    if (Utils.isNetConnection(activity)) {
                        val postTime = "" + System.currentTimeMillis()
                        val md5Key = "YOUR_MD5_KEY"
                        // The sign is the lowercase MD5 of the key, the epoch-millis postTime and
                        // the key again.
                        val sign = SDcardUtils.getMd5Value(md5Key + postTime + md5Key).lowercase(Locale.getDefault())
                        // devicetype defaults to "1". A name containing BK200 (any case) gives
                        // "2", otherwise KW700 gives "3". For example, "kw700-x" becomes "KW700-X"
                        // and yields "3".
                        var devicetype = "1"
                        val upper = devname?.uppercase(Locale.getDefault())
                        if (upper != null && upper.contains("BK200")) devicetype = "2"
                        else if (upper != null && upper.contains("KW700")) devicetype = "3"
                        val versionhex = DataStoreUtils.getSyncData("iapversion", "")
                        // With no stored value the version is "1.0". Otherwise the stored hex is
                        // decoded and cut to three characters, so "1.25" becomes "1.2". Decoded
                        // text shorter than three characters throws and ends in the catch.
                        val iapversion = if ("" == versionhex) "1.0" else HexUtil.hexStringToString(versionhex).substring(0, 3)
                        // The reply is handled asynchronously by the callback, which receives this
                        // handler so it can post codes back here.
                        ApiFactory.create2(OtaVersionApi::class.java)
                            .request(postTime, sign, "1.1.2", "android", devicetype, iapversion)
                            .enqueue(StartTestAcitivtyVersionCallback(devicename, this, activity, devname))
                    } else {
                        // Offline, NoNetWorkUpdate decides the outcome: true posts 85 and shows
                        // the update dialog, false posts 86 and clears hongdian.
                        sendEmptyMessage(if (activity.NoNetWorkUpdate(devicename, devname)) 85 else 86)
                    }
                    StartTestAcitivty.requestVersionFlag = false
                }
            } catch (e: Exception) {
                Log.e("data", "version check failed", e)
                StartTestAcitivty.requestVersionFlag = false
            }
            85, 99 -> try {
                // 85: a newer firmware than the tester's; 99: the tester asks for an update (4203).
                if (activity.dialog?.isShowing == true &&
                    activity.getString(R.string.ble_gujian_gengxin) == activity.dialog?.negtiveBn?.text?.toString()
                ) return
                // Only code 85 sets hongdian. Case 89 reads it later to re-show this dialog before
                // any test.
                if (msg.what == 85) DataStoreUtils.putSyncData("hongdian", true)
                activity.dismisscurrentdialog()
                activity.dialog = ChargeDialog(activity)
                activity.dialog?.setTitle(activity.getString(R.string.charge_title))
                activity.dialog?.show()
                activity.dialog?.setButtonVisable()
                activity.dialog?.negtiveBn?.text = activity.getString(R.string.ble_gujian_gengxin)
                activity.dialog?.negtiveBn?.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.change_color_red))
                activity.dialog?.tv_top?.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.dialog_shape_red))
                activity.dialog?.iv_ota3?.visibility = View.GONE
                // Code 85 appends versontext to the message; code 99 shows a fixed hint instead.
                activity.dialog?.messageTv?.text = if (msg.what == 85)
                    activity.getString(R.string.ble_gujian_needgengxin) + StartTestAcitivty.versontext
                else activity.getString(R.string.shengjitishi_1)
                activity.dialog?.negtiveBn?.setOnClickListener {
                    // Navigation to settings happens only when isFastClick returns true, but the
                    // dialog is dismissed either way.
                    if (CommonUtils.isFastClick()) ARouter.getInstance().build("/telbenex/setinng").navigation()
                    activity.dismisscurrentdialog()
                }
            } catch (e: Exception) {
            }
            86 -> DataStoreUtils.putSyncData("hongdian", false)
            89 -> {
                // While hongdian is set, case 89 shows the update dialog, cancels IOSLoad and
                // timer2, and sends no 0204.
                if (DataStoreUtils.getSyncData("hongdian", false)) {
                    sendEmptyMessage(85)
                    IOSLoad.cancelDialog()
                    StartTestAcitivty.timer2?.cancel()
                    return
                }
                activity.charList?.clear()
                // While isReceive is true, the 0204 query is skipped.
                if (StartTestAcitivty.isReceive) return
                val params = StartTestAcitivty.deviceParams ?: return
                SendDataUtils.writeSendDataNew(params.getmDevice(), params.getmServiceUuid(), params.getmWriteUUID(), "0204", "", activity)
            }
            // 2 s after the last sample: ask for the result (4703).
            96 -> {
                val params = StartTestAcitivty.deviceParams ?: return
                // isReceive is cleared and timer2 restarted before 0703 is written, so the wait
                // for the result is timed from the request.
                StartTestAcitivty.isReceive = false
                StartTestAcitivty.timer2?.start()
                SendDataUtils.writeSendDataNew(params.getmDevice(), params.getmServiceUuid(), params.getmWriteUUID(), "0703", "", activity)
            }
            // No answer within 10 s: a timeout row.
            97 -> {
                StartTestAcitivty.clickTest = false
                StartTestAcitivty.isReceive = false
                // firstEnter is set to true, so the next sample in case 7 inserts a fresh row
                // instead of replacing one.
                StartTestAcitivty.firstEnter = true
                StartTestAcitivty.flag = true
                activity.tempList?.clear()
                activity.valueList?.clear()
                // The toast is shown only when isshow is set.
                if (StartTestAcitivty.isshow) {
                    try {
                        Toast.makeText(activity, activity.getString(R.string.str_request_timeout), Toast.LENGTH_SHORT).show()
                    } catch (exception: Exception) {
                    }
                }
                if (activity.dialog?.isShowing == true) activity.dialog?.dismiss()
                activity.manager?.dismiss()
                activity.manager2?.dismiss()
                activity.charList?.clear()
                IOSLoad.cancelDialog()
                val first = StartTestAcitivty.adapter?.mDatas?.firstOrNull()
                if (first != null && first.starttime.toDouble() == 0.0 && first.batterymax.toDouble() == 0.0 &&
                    first.batterymin.toDouble() == 0.0 && first.batteryinterval.toDouble() == 0.0 && first.batterycount.toDouble() == 1.0
                ) {
                    activity.mStartTestViewViewDeleteModel!!.delete(first)
                }
                // The timeout row carries -2 where case 7's live row carries -1, and its last
                // field is 0 instead of the samples.
                activity.mStartTestViewViewDeleteModel!!.insert(StartTestBean(0, 1000001, CommonUtils.getCurrentTimeFormat(),
                    0.toString(), 0.toString(), 0.toString(), (-2f).toString(), 0.toString(), 1.toString(), 0.toString()))
            }
            98 -> {
                // Like case 80, but this branch also sets flag and writes 0203.
                StartTestAcitivty.chaXunFlag = true
                activity.charList?.clear()
                StartTestAcitivty.flag = true
                val params = StartTestAcitivty.deviceParams ?: return
                SendDataUtils.writeSendDataNew(params.getmDevice(), params.getmServiceUuid(), params.getmWriteUUID(), "0203", "", activity)
            }
        }
    }
}
