/*
 * Dispatches the charge screen's numeric message codes into Bluetooth command writes, dialog
 * changes and a firmware version check. Device sends go through SendDataUtils, using the
 * connection held in the static ChargeAciticty.deviceParams. Cases share state through
 * ChargeAciticty's static flags (flag, chaXunFlag, clickTest, requestVersionFlag, isupdate),
 * through activity.dialog and through the stored "hongdian" value. Codes post other codes in
 * chains: 3 leads to 97 when the countdown ends, 50 leads to 99 or 85, an offline 81 leads to 85
 * or 86, and closing the case 2 dialog posts 51.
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
import com.telbenex.batteryonline.bean.ChargeTestBean
import com.telbenex.batteryonline.common.Utils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.IOSLoad
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import java.text.DecimalFormat
import java.util.Timer

/**
 * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
 * creates this handler. It keeps a strong reference to the activity and mixes the activity's
 * instance fields with ChargeAciticty's static fields.
 */
internal class ChargeAcitictyHandler(private val activity: ChargeAciticty) : Handler() {
    override fun handleMessage(msg: Message) {
        // Each code is an independent action. Only case 81 reads msg.obj, and several cases leave
        // handleMessage early with return.
        when (msg.what) {
            // Case 1 only relabels the manager's loading dialog as testing and blocks outside
            // touches. A failure here is swallowed and leaves the dialog as it was.
            1 -> try {
                if (activity.manager != null) {
                    val loadingDialog = activity.manager!!.getmLoadingDialog()
                    if (loadingDialog != null) {
                        loadingDialog.setHintMsg(activity.getString(R.string.stand_test_testing))
                        loadingDialog.setOnTouchOutside(false)
                    }
                }
            } catch (e: Exception) {
            }
            80 -> {
                // Case 80 sets chaXunFlag before the null check, so the flag is raised even when
                // no device is connected and nothing is written.
                ChargeAciticty.chaXunFlag = true
                if (ChargeAciticty.deviceParams == null) {
                    return
                }
                // charList is cleared before the "0301" write, so the reply is gathered into an
                // empty list. This case has no catch, so a null charList throws out of
                // handleMessage.
                activity.charList!!.clear()
                val device = ChargeAciticty.deviceParams!!.getmDevice()
                val serviceUuid = ChargeAciticty.deviceParams!!.getmServiceUuid()
                val writeUUID = ChargeAciticty.deviceParams!!.getmWriteUUID()
                SendDataUtils.writeSendDataNew(device, serviceUuid, writeUUID, "0301", "", ChargeAciticty.actemp!!)
            }

            //点击测试反馈
            40 -> {
                // onTestClick runs once for each time clickTest is set, because the flag is reset
                // right after. Repeated 40 messages without a new click do nothing.
                if (ChargeAciticty.clickTest) {
                    activity.onTestClick()
                    ChargeAciticty.clickTest = false
                }
            }

            // Unlike case 40, case 41 calls onTestClick without checking or resetting clickTest.
            41 -> activity.onTestClick()

            // Case 81 takes the device's reply as a hex string in msg.obj. It always stores the
            // decoded text when a device is set. It only runs the version check while
            // requestVersionFlag is set.
            81 ->
                try {
                    if (activity.charList != null) {
                        activity.charList!!.clear()
                    }
                    ChargeAciticty.flag = true
                    if (null != ChargeAciticty.deviceParams) {

                        // If msg.obj is not a String, the cast throws, and the outer catch clears
                        // requestVersionFlag without storing anything.
                        val encode1 = msg.obj as String
                        val string = HexUtil.hexStringToString(encode1)
                        //将接收到的device更新软件版本需要
                        DataStoreUtils.putSyncData(SetingActivity.MCUNAME, string)

                        if (ChargeAciticty.requestVersionFlag) {

                            // deviveName is decoded from the "devname" entry of chaxunmap. It may
                            // be null, and the deviceType checks below allow for that.
                            val deviveName = HexUtil.hexStringToString(activity.chaxunmap?.get("devname"))
                            if (Utils.isNetConnection(ChargeAciticty.actemp)) {
                                // The same timeStamp string is both hashed into md and sent as its
                                // own request argument, so the two always come from one value.
                                val timeStamp = System.currentTimeMillis().toString()
                                val md5Info2 =
                                    SDcardUtils.getMd5Value("MD5_KEY_PLACEHOLDER$timeStamp" + "MD5_KEY_PLACEHOLDER")
                                val md = md5Info2.lowercase()
                                // deviceType starts as "1", and the names are tested in order:
                                // BK100, BK200, then KW700, matched case-insensitively. For
                                // example, "bk200-a" gives "2". A null or unmatched name keeps
                                // "1", and a name containing both BK100 and BK200 also gives "1",
                                // because the first match wins.
                                var deviceType = "1"
                                if (deviveName != null && deviveName.uppercase().contains("BK100")) {
                                    deviceType = "1"
                                } else if (deviveName != null && deviveName.uppercase().contains("BK200")) {
                                    deviceType = "2"
                                } else if (deviveName != null && deviveName.uppercase().contains("KW700")) {
                                    deviceType = "3"
                                }

                                val iapversion = DataStoreUtils.getSyncData("iapversion", "")
                                // An empty stored value gives "1.0". Otherwise the decoded text is
                                // cut to its first three characters, so "1.25" is sent as "1.2".
                                // Decoded text shorter than three characters makes substring
                                // throw, and the outer catch then skips the request and clears
                                // requestVersionFlag.
                                var mcuVersion = if ("" == iapversion) "1.0" else HexUtil.hexStringToString(iapversion).substring(0, 3)
                                // The request sends the timestamp, the lowercase hash, the fixed
                                // string "1.1.2", "android", deviceType and mcuVersion. The reply
                                // is handled asynchronously by ChargeVersionCallback, which gets
                                // the decoded device string, this handler, the activity and the
                                // name.
                                val call = ApiFactory.create2(
                                    OtaVersionApi::class.java
                                ).request(
                                    timeStamp, md, "1.1.2", "android", deviceType, mcuVersion
                                )
                                call.enqueue(ChargeVersionCallback(string, this, activity, deviveName))
                            } else {
                                // With no network, the activity decides locally from the same
                                // decoded string and name. true posts 85 to show the update
                                // dialog, and false posts 86 to clear the "hongdian" flag.
                                val router = activity.NoNetWorkUpdate(string, deviveName)
                                if (router) {
                                    sendEmptyMessage(85)
                                } else {
                                    sendEmptyMessage(86)
                                }
                            }

                            // Clearing the flag after either branch means each setting of
                            // requestVersionFlag triggers at most one check. Later 81 replies only
                            // store the decoded name.
                            ChargeAciticty.requestVersionFlag = false
                        }
                    }
                } catch (e: Exception) {
                    Log.e("data", "version check failed", e)
                    ChargeAciticty.requestVersionFlag = false
                }
            85 -> try {
                // Returns early if an update dialog is already showing, detected by the negative
                // button's text. Without this, repeated 85 messages would stack identical dialogs.
                if (activity.dialog != null && activity.dialog!!.isShowing &&
                    activity.resources.getString(R.string.ble_gujian_gengxin) == activity.dialog?.negtiveBn?.text?.toString()
                ) {
                    return
                }
                // The new dialog replaces activity.dialog without dismissing any earlier one that
                // is not an update dialog.
                activity.dialog = ChargeDialog(ChargeAciticty.actemp)
                //将是否可以更新进行赋值
                activity.dialog?.setTitle(activity.getString(R.string.charge_title))
                // "hongdian" is set true here and false in case 86. Case 50 reads it to show this
                // dialog instead of sending the "0204" command.
                DataStoreUtils.putSyncData("hongdian", true)
                activity.dialog?.show()
                activity.dialog?.setButtonVisable()
                activity.dialog?.negtiveBn?.text = activity.resources.getString(R.string.ble_gujian_gengxin)
                activity.dialog?.negtiveBn?.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.change_color_red))
                activity.dialog?.tv_top?.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.dialog_shape_red))
                activity.dialog?.iv_ota3?.visibility = View.GONE
                // The message is the needs-update text followed directly by
                // ChargeAciticty.versontext, with no separator added.
                var messageData = activity.resources.getString(R.string.ble_gujian_needgengxin) + ChargeAciticty.versontext
                val config = activity.resources.configuration
                val currentLocale = config.locale
                activity.dialog?.messageTv?.text = messageData
                // Navigation to the settings route only happens when CommonUtils.isFastClick
                // allows it. The dialog is dismissed on every click either way.
                activity.dialog?.negtiveBn?.setOnClickListener { v ->
                    try {
                        //增加跳转到设置里面去
                        if (CommonUtils.isFastClick()) {
                            ARouter.getInstance().build("/telbenex/setinng").navigation()
                        }
                        activity.dismisscurrentdialog()

                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
            86 -> try {
                DataStoreUtils.putSyncData("hongdian", false)
            } catch (e: Exception) {
            }
            5 -> {
                IOSLoad.cancelDialog()
                try {
                    // Case 5 cancels timer3 and points its handler field at this handler before
                    // opening the stop-charge dialog.
                    if (ChargeAciticty.timer3 != null) {
                        ChargeAciticty.timer3!!.cancel()
                        ChargeAciticty.timer3!!.handler = this
                    }
                    activity.dialog = ChargeDialog(ChargeAciticty.actemp)
                    activity.dialog?.setMessage(activity.getString(R.string.charge_message_1))
                        ?.setTitle(activity.getString(R.string.charge_title))
                        ?.setOnClickBottomListener(StopChargeClickListener(activity))?.show()
                    activity.dialog?.setButtonVisable()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("data", "exception=$e")
                }
            }
            // Case 50 is a three-way branch. When isupdate is set, it stops timer2 and posts 99
            // for the mandatory update dialog. When "hongdian" is stored true, it posts 85 and
            // cancels timer3. Otherwise it sends "0204".
            50 ->
                //强制更新
                if (ChargeAciticty.isupdate) {
                    IOSLoad.cancelDialog()
                    if (activity.timer2 != null) {
                        activity.timer2!!.cancel()
                    }
                    sendEmptyMessage(99)
                    return
                } else {
                    if (DataStoreUtils.getSyncData("hongdian", false)) {
                        sendEmptyMessage(85)
                        IOSLoad.cancelDialog()
                        if (ChargeAciticty.timer3 != null) {
                            ChargeAciticty.timer3!!.cancel()
                        }
                        return
                    }
                    if (ChargeAciticty.deviceParams == null) {
                        return
                    }
                    // messageData records the last command sent. Case 97 checks it against "0801"
                    // and "0802", so writing "0204" here keeps a later timeout from adding a
                    // record.
                    ChargeAciticty.messageData = "0204"
                    activity.charList!!.clear()
                    val device = ChargeAciticty.deviceParams!!.getmDevice()
                    val serviceUuid = ChargeAciticty.deviceParams!!.getmServiceUuid()
                    val writeUUID = ChargeAciticty.deviceParams!!.getmWriteUUID()
                    SendDataUtils.writeSendDataNew(device, serviceUuid, writeUUID, ChargeAciticty.messageData!!, "", ChargeAciticty.actemp!!)
                }

            // Case 51 sends "0100" only when a device is set. The close icon of the case 2 dialog
            // posts it.
            51 -> if (ChargeAciticty.deviceParams != null) {
                val device = ChargeAciticty.deviceParams!!.getmDevice()
                val serviceUuid = ChargeAciticty.deviceParams!!.getmServiceUuid()
                val writeUUID = ChargeAciticty.deviceParams!!.getmWriteUUID()
                SendDataUtils.writeSendDataNew(device, serviceUuid, writeUUID, "0100", "", ChargeAciticty.actemp!!)
            }

            // Case 99 builds the same red update dialog as 85, but without the duplicate check,
            // title or "hongdian" write, and with the shengjitishi_1 text.
            99 -> {
                Log.i("data", "charge99")

                try {
                    activity.dialog = ChargeDialog(ChargeAciticty.actemp)

                    activity.dialog?.show()
                    activity.dialog?.setButtonVisable()
                    activity.dialog?.negtiveBn?.text = activity.resources.getString(R.string.ble_gujian_gengxin)
                    activity.dialog?.negtiveBn?.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.change_color_red))
                    activity.dialog?.tv_top?.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.dialog_shape_red))
                    //将图标隐藏
                    activity.dialog?.iv_ota3?.visibility = View.GONE
                    var messageData = activity.resources.getString(R.string.shengjitishi_1)
                    val config = activity.resources.configuration
                    val currentLocale = config.locale
                    activity.dialog?.messageTv?.text = messageData
                    activity.dialog?.negtiveBn?.setOnClickListener { v ->
                        try {
                            //跳转到设置里面去
                            if (CommonUtils.isFastClick()) {
                                ARouter.getInstance().build("/telbenex/setinng").navigation()
                            }
                            activity.dismisscurrentdialog()

                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                }
            }


            // Case 2 re-enables clicks, then dismisses the manager dialog and progressDialog
            // before showing the reset dialog. If progressDialog is null, the catch is reached
            // after the new dialog is created but before it is shown.
            2 -> {
                ChargeAciticty.iscanclick = true
                try {
                    if (activity.manager != null)
                        activity.manager!!.dismiss()
                    activity.dialog = ChargeDialog(ChargeAciticty.actemp)
                    activity.progressDialog!!.dismiss()
                    activity.dialog?.setTitle(activity.getString(R.string.charge_title))
                        ?.setMessage(activity.getString(R.string.charge_message_2))?.setOnClickBottomListener(
                            ResetChargeClickListener(activity)
                        )?.show()
                    // Closing the reset dialog also posts 51, which sends "0100", and stops the
                    // activity's timer.
                    activity.dialog?.ivClose?.setOnClickListener { v ->
                        activity.dialog?.dismiss()
                        sendEmptyMessage(51)
                        activity.stopTimer()
                    }
                } catch (e: Exception) {
                }
            }
            3 -> try {
                // Case 3 is a countdown tick. With progress 5, the text reads the testing label
                // followed by "(5S)".
                val describetext = activity.getString(R.string.stand_test_testing) + "(" + ChargeAciticty.progress + "S)"
                activity.dialog!!.tv_text1.text = describetext
                // When progress reaches 0 or below, the timer is stopped, the dialog dismissed and
                // 97 posted after 100 ms, so the end of the countdown is handled as a timeout. A
                // null dialog throws before this point and the tick is skipped.
                if (ChargeAciticty.progress <= 0) {
                    activity.stopTimer()
                    activity.dialog!!.setButtonVisable()
                    activity.dialog!!.dismiss()
                    sendEmptyMessageDelayed(97, 100)
                }
            } catch (e: Exception) {
            }
            6 ->
                //电压过高的弹窗
                try {
                    // Case 6 cancels timer3 and closes any open dialogs before showing the
                    // high-voltage notice. Its OK button uses DismissChargeClickListener.
                    if (ChargeAciticty.timer3 != null) ChargeAciticty.timer3!!.cancel()
                    activity.dialog?.let {
                        if (it.isShowing)
                            it.dismiss()
                    }

                    if (activity.manager != null) activity.manager!!.dismiss()
                    activity.dialog = ChargeDialog(ChargeAciticty.actemp)
                    activity.dialog?.setMessage(activity.getString(R.string.voltage_high_str))
                        ?.setTitle(activity.getString(R.string.charge_title))
                        ?.setNegtive(activity.getString(R.string.dialog_text_ok))
                        ?.setOnClickBottomListener(DismissChargeClickListener(activity))?.show()
                    activity.dialog?.setButtonVisable()
                } catch (e: Exception) {
                }
            // Case 4 has no catch around dialog!!, so a null dialog throws out of handleMessage
            // before the blink starts.
            4 -> {
                activity.isrefresh = true
                activity.stopTimer()
                activity.dialog!!.setButtonVisable()
                activity.dialog!!.dismiss()
                activity.recyclerView?.let {
                    // getChildAt(1) is the second view currently attached to the RecyclerView, not
                    // a fixed adapter position. If there is no such view, case 4 ends without a
                    // timer.
                    var childAt: View? = it.getChildAt(1)
                    if (childAt == null) return
                    try {
                        val tv_status = childAt.findViewById<View>(R.id.tv_status) as TextView
                        val housekeeping_task_count = childAt.findViewById<View>(R.id.tv_detection_time) as TextView
                        //开始计时
                        activity.count = 0
                        activity.timer4 = Timer()
                        activity.timer4?.let {
                            it.schedule(ChargeBlinkTask(activity, tv_status, housekeeping_task_count), 0, 1000)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Case 97 handles a timeout. It resets clickTest and flag, shows a toast only while
            // isshow is set, and closes the loading, current and manager dialogs.
            97 -> try {
                ChargeAciticty.clickTest = false
                ChargeAciticty.flag = true
                //超时
                if (ChargeAciticty.isshow) {
                    try {
                        Toast.makeText(ChargeAciticty.actemp, activity.resources.getString(R.string.str_request_timeout), Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                    }
                }
                IOSLoad.cancelDialog()
                if (activity.dialog != null && activity.dialog!!.isShowing) {
                    activity.dialog!!.dismiss()
                }
                if (activity.manager != null) activity.manager!!.dismiss()
                activity.dismisscurrentdialog()
                if (null != activity.charList && activity.charList!!.size > 0) activity.charList!!.clear()

                /**
                 * 添加库数据
                 */
                if ("0801" == ChargeAciticty.messageData || "0802" == ChargeAciticty.messageData) {
                    // Only the first entry of adapter.mDatas is checked. It is deleted when its
                    // three voltages read 0 and its chargeStatus is -1. If adapter is null, the !!
                    // throws, the outer catch ends the case, and no record is inserted.
                    if (activity.adapter?.mDatas?.size!! > 0) if (activity.adapter?.mDatas?.get(0)?.noLoadVoltage?.toDouble() == 0.0 && activity.adapter?.mDatas?.get(0)?.onLoadVoltage?.toDouble() == 0.0 && activity.adapter?.mDatas?.get(0)?.rippleVoltage?.toDouble() == 0.0 && activity.adapter?.mDatas?.get(0)?.chargeStatus?.toInt() == -1) {
                        activity.mChargeTestViewViewDeleteModel!!.delete(activity.adapter?.mDatas?.get(0))
                    }
                    val noLoadVoltageFormat = DecimalFormat("0.00")
                    // The new record carries 0, 100002, the current time, four "0" strings and
                    // "-1" in constructor order.
                    val mChargeTestBean = ChargeTestBean(
                        0,
                        100002, CommonUtils.getCurrentTimeFormat(), 0.toString(), 0.toString(), 0.toString(), 0.toString(),
                        (-1).toString()
                    )
                    activity.mChargeTestViewViewDeleteModel!!.insert(mChargeTestBean)
                }
            } catch (e: Exception) {
            }
            98 -> {
                // Case 98 is the periodic query. It raises chaXunFlag and flag, clears charList
                // and sends "0203" only when a device is set.
                ChargeAciticty.chaXunFlag = true
                ChargeAciticty.flag = true
                //查询间隔发送
                if (null != activity.charList) activity.charList!!.clear()
                if (ChargeAciticty.deviceParams != null) {
                    SendDataUtils.writeSendDataNew(ChargeAciticty.deviceParams!!.getmDevice(), ChargeAciticty.deviceParams!!.getmServiceUuid(), ChargeAciticty.deviceParams!!.getmWriteUUID(), "0203", "", ChargeAciticty.actemp!!)
                }
            }
        }
    }
}
