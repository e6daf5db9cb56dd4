/*
 * Routes messages on this handler by their what code: some show a consent or firmware-update
 * dialog through the activity's shared dialog field, others write a command over BLE through
 * SendDataUtils, and one starts a version check. Message 100 sends a request and then posts 98
 * after 1500 ms. Message 81 either enqueues an HTTP version request whose callback receives this
 * handler, or, with no network, posts 85 or 86 itself. State is shared through the activity's
 * companion fields deviceParams, requestVersionFlag, chaxunmap and versontext, and each dialog
 * branch either reuses or replaces activity.dialog.
 */
package com.telbenex.batteryonline

import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.telbenex.batteryonline.MainActivityNew.Companion.chaxunmap
import com.telbenex.batteryonline.MainActivityNew.Companion.deviceParams
import com.telbenex.batteryonline.MainActivityNew.Companion.requestVersionFlag
import com.telbenex.batteryonline.MainActivityNew.Companion.versontext
import com.telbenex.batteryonline.common.Utils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog

import com.telbenex.batteryonline.activitys.SetingActivity
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import com.clj.fastble.utils.HexUtil

import java.util.Locale

/**
 * Built with the no-argument Handler constructor, so it delivers to the looper of the thread that
 * creates it, and it keeps a strong reference to the activity for as long as it exists.
 */
class MainActivityNewHandler(val activity: MainActivityNew) : Handler() {

    override fun handleMessage(msg: Message) {

        when (msg.what) {

            // Consent dialog: unlike 99 and 85 it builds no dialog and reuses activity.dialog, so
            // when that field is null every safe call below does nothing and nothing is shown.
            95 -> {
                try {
                    if (activity.dialog != null) {
                        activity.dialog?.show()
                    }
                    if (activity.dialog != null) {
                        activity.dialog?.setButtonVisable()
                    }
                    activity.dialog?.negtiveBn?.text =
                        activity.resources.getString(R.string.china_tongyi_1)
                    activity.dialog?.iv_ota3?.visibility = View.GONE
                    activity.dialog?.positiveBn?.visibility = View.VISIBLE
                    activity.dialog?.positiveBn?.text =
                        activity.resources.getString(R.string.china_tongyi_2)
                    activity.dialog?.messageTv?.text =
                        activity.resources.getString(R.string.china_tongyi_3)

                    // Consent is stored as false before the user answers, so it becomes true only
                    // through the negtiveBn listener below.
                    DataStoreUtils.putSyncData("tongyi", false)


                    // negtiveBn is the accept button here: it dismisses the dialog, asks for
                    // permissions and only then records consent as true.
                    activity.dialog?.negtiveBn?.setOnClickListener {
                        if (activity.dialog != null) {
                            activity.dialog?.dismiss()
                        }
                        activity.checkPermissions()

                        DataStoreUtils.putSyncData("tongyi", true)
                    }

                    // positiveBn only dismisses, so tongyi stays false.
                    activity.dialog?.positiveBn?.setOnClickListener {
                        if (activity.dialog != null) {
                            activity.dialog?.dismiss()
                        }
                    }


                    activity.dialog?.iv_look?.visibility = View.VISIBLE
                    // The Chinese or English bundled policy page is chosen once, when the dialog
                    // is set up, and the click listener below captures that path as the filepath
                    // extra.
                    val str = if (activity.isZh(activity.actemp!!)) {
                        "file:///android_asset/privacypolicy.html"
                    } else {
                        "file:///android_asset/privacypolicy_en.html"
                    }
                    activity.dialog?.iv_look?.setOnClickListener {
                        ARouter.getInstance().build("/telbenex/officalwebsite")
                            .withString(
                                "navtitile",
                                activity.resources.getString(R.string.about_privacy_policy)
                            )
                            .withString("filepath", str)
                            .navigation()
                    }
                } catch (e: Exception) {

                }
            }

            100 -> {
                activity.sendGetLastData()
                // The 1500 ms delay keeps the two writes apart: first the last-data request, then
                // message 98 with command 0203.
                sendEmptyMessageDelayed(98, 1500)
            }


            98 -> {
                // charList is cleared even when deviceParams is null, but the write runs only when
                // deviceParams is set.
                activity.charList?.clear()
                if (deviceParams != null) {
                    // actemp is cast to WriteandNotifyCallBack, so a host that does not implement
                    // it throws ClassCastException here, and this branch has no catch.
                    SendDataUtils.writeSendDataNew(
                        deviceParams!!.getmDevice(),
                        deviceParams!!.getmServiceUuid(),
                        deviceParams!!.getmWriteUUID(),
                        "0203",
                        "",
                        activity.actemp as WriteandNotifyCallBack
                    )
                }
            }

            // A new ChargeDialog is always created and assigned to activity.dialog, replacing the
            // reference held before.
            99 -> {
                //展示固件升级提示弹窗
                activity.dialog = ChargeDialog(activity.actemp!!)

                if (activity.dialog != null) {
                    activity.dialog?.show()
                }
                if (activity.dialog != null) {
                    activity.dialog?.setButtonVisable()
                }
                // This label also marks the dialog as an update dialog: case 85 compares negtiveBn
                // text against the same string.
                activity.dialog?.negtiveBn?.text =
                    activity.resources.getString(R.string.ble_gujian_gengxin)
                activity.dialog?.negtiveBn?.setBackgroundDrawable(
                    activity.resources.getDrawable(R.drawable.change_color_red)
                )
                activity.dialog?.tv_top?.setBackgroundDrawable(
                    activity.resources.getDrawable(R.drawable.dialog_shape_red)
                )
                activity.dialog?.iv_ota3?.visibility = View.GONE
                val la: Locale = activity.actemp!!.resources.configuration.locale
                activity.dialog?.messageTv?.text =
                    activity.resources.getString(R.string.shengjitishi_1)
                activity.dialog?.negtiveBn?.setOnClickListener {
                    try {
                        // Navigation to settings happens only when isFastClick returns true, but
                        // the dialog is dismissed in either case.
                        if (CommonUtils.isFastClick()) {
                            ARouter.getInstance().build("/telbenex/setinng").navigation()
                        }
                        activity.dismisscurrentdialog()
                    } catch (e: Exception) {
                    }
                }
            }

            85 -> {
                try {
                    // If an update dialog is already showing, the branch returns with no change,
                    // so repeated 85 messages do not stack dialogs. Any other dialog that is
                    // showing is dismissed and replaced.
                    if (activity.dialog != null && activity.dialog!!.isShowing) {
                        //判断当前弹窗是什么弹窗，如果是更新的那个，就无视
                        if (activity.resources.getString(R.string.ble_gujian_gengxin) == activity.dialog?.negtiveBn?.text?.toString()) {
                            return
                        }
                        activity.dialog?.dismiss()
                    }
                    activity.dialog = ChargeDialog(activity.actemp)
                    activity.dialog?.setTitle(activity.getString(R.string.charge_title))
                    // The hongdian flag is stored as true whenever an update dialog is built here.
                    DataStoreUtils.putSyncData("hongdian", true)

                    if (activity.dialog != null) {
                        activity.dialog?.show()
                    }
                    if (activity.dialog != null) {
                        activity.dialog?.setButtonVisable()
                    }
                    activity.dialog?.negtiveBn?.text =
                        activity.resources.getString(R.string.ble_gujian_gengxin)
                    activity.dialog?.negtiveBn?.setBackgroundDrawable(
                        activity.resources.getDrawable(R.drawable.change_color_red)
                    )
                    activity.dialog?.tv_top?.setBackgroundDrawable(
                        activity.resources.getDrawable(R.drawable.dialog_shape_red)
                    )
                    activity.dialog?.iv_ota3?.visibility = View.GONE
                    // versontext is appended through String.plus, so a null value shows as the
                    // text "null" after the message.
                    activity.dialog?.messageTv?.text =
                        activity.resources.getString(R.string.ble_gujian_needgengxin) + versontext

                    activity.dialog?.negtiveBn?.setOnClickListener {
                        try {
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


            81 -> {
                try {
                    activity.charList?.clear()
                    if (deviceParams != null) {
                        // msg.obj must be a hex-encoded String. Any other type throws into the
                        // catch, which logs it and clears requestVersionFlag.
                        var mcuname = msg.obj as String
                        // The decoded MCU name is saved on every 81 message, even when
                        // requestVersionFlag is false and no version check follows.
                        val values5 = HexUtil.hexStringToString(mcuname)
                        //保存设备versionNEW
                        DataStoreUtils.putSyncData(SetingActivity.MCUNAME, values5)

                        // The version check runs only while requestVersionFlag is true. The flag
                        // is cleared right after the request is enqueued or the offline check
                        // runs, not when a response comes back.
                        if (requestVersionFlag == true) {
                            val devicename = HexUtil.hexStringToString(chaxunmap?.get("devname"))
                            if (Utils.isNetConnection(activity.actemp)) {
                                // The same millisecond timestamp goes into the hashed string and
                                // into the request parameters.
                                val time = System.currentTimeMillis().toString()
                                // 请求签名：md5(key + 时间戳 + key)
                                val ucode = "MD5_KEY_PLACEHOLDER" + time + "MD5_KEY_PLACEHOLDER"
                                val urlMD5 = SDcardUtils.getMd5Value(ucode)
                                // The MD5 hex digest is lowercased before it is sent.
                                val md5 = urlMD5.toLowerCase()
                                val appid = "1.1.2"
                                val platform = "android"
                                // devicetype defaults to "1". The name is uppercased, so matching
                                // ignores case, and the substrings are tried in order, so the
                                // first match wins and an unmatched name keeps "1".
                                var devicetype = "1"
                                if (devicename?.toUpperCase()?.contains("BK100") == true) {
                                    devicetype = "1"
                                } else if (devicename?.toUpperCase()?.contains("BK200") == true) {
                                    devicetype = "2"
                                } else if (devicename?.toUpperCase()?.contains("KW700") == true) {
                                    devicetype = "3"
                                }

                                val get0004 = DataStoreUtils.getSyncData(
                                    "iapversion",
                                    ""
                                )
                                // With nothing stored the IAP version is "1.0". Otherwise the
                                // stored hex is decoded and cut to its first three characters, so
                                // a decoded "1.25" becomes "1.2". A decoded string shorter than
                                // three characters throws, and the catch below clears
                                // requestVersionFlag.
                                var getiapversion = if ("" == get0004) {
                                    "1.0"
                                } else {
                                    val hexStringToString = HexUtil.hexStringToString(get0004)
                                    hexStringToString.substring(0, 3)
                                }


                                val call = ApiFactory.create2(OtaVersionApi::class.java)
                                    .request(time, md5, appid, platform, devicetype, getiapversion)

                                // The callback gets the decoded MCU name, this handler, the
                                // activity and the device name, so it can post messages back
                                // through this handler.
                                call.enqueue(
                                    MainActivityNewUpdateCallback(
                                        values5,
                                        this,
                                        activity,
                                        devicename
                                    )
                                )
                            } else {

                                // Offline path: the cast throws if devicename is null, and the
                                // catch handles it. NoNetWorkUpdate returning true posts 85 to
                                // show the update dialog; false posts 86.
                                if (activity.NoNetWorkUpdate(
                                        values5,
                                        devicename as String
                                    )
                                ) {

                                    sendEmptyMessage(85)
                                } else {

                                    sendEmptyMessage(86)
                                }
                            }
                            //设为false，不再检查版本
                            requestVersionFlag = false
                        }
                    }

                } catch (e: Exception) {
                    // Any failure in this branch is logged and also clears requestVersionFlag, so
                    // the check is not retried.
                    Log.e("data", "version check failed", e)
                    requestVersionFlag = false
                }

            }

            // Same pattern as 98 with command 0301, except that charList is cleared only when
            // deviceParams is set, and the !! throws if charList is null.
            80 -> {
                if (deviceParams != null) {
                    activity.charList!!.clear()
                    SendDataUtils.writeSendDataNew(
                        deviceParams!!.getmDevice(),
                        deviceParams!!.getmServiceUuid(),
                        deviceParams!!.getmWriteUUID(),
                        "0301",
                        "",
                        activity.actemp as WriteandNotifyCallBack
                    )
                }
            }


        }

    }

}
