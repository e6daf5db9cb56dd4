/*
 * Turns integer message codes into the steps of a battery test and a firmware version check for a
 * StartTestDeleteFragment. Each branch reads and changes the fragment's dialog, lists, adapter and
 * device parameters, and also the static flags and timers on StartTestDeleteFragment. Those flags
 * carry state from one message to the next: isReceive blocks the write in code 89, firstEnter
 * picks how code 7 places a result, and requestVersionFlag lets code 81 run one lookup. Several
 * branches post more codes to this same handler, such as 5 and 70 posting 51, and 89 and 81
 * posting 85 or 86. Device writes go through SendDataUtils.writeSendDataNew using the fragment's
 * device, service UUID and write UUID.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.MainActivity
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.bean.StartTestBean
import com.telbenex.batteryonline.common.Utils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.IOSLoad

import java.util.Locale
import java.util.Timer

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch

import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils

/**
 * The no-argument Handler constructor binds to the Looper of the thread that creates this object,
 * so every branch runs on that thread, one message at a time.
 */
class StartTestDeleteFragmentHandler(private val fragment: StartTestDeleteFragment) : Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Starts a new run. It cancels timer2 and empties valueList and tempList before
            // showing the dialog, so no values from an earlier run reach code 7.
            5 -> {
                try {
                    fragment.dialog = ChargeDialog(fragment.activity)
                    StartTestDeleteFragment.timer2?.cancel()
                    fragment.valueList?.clear()
                    fragment.tempList?.clear()
                    // The cancelled timer is pointed back at this handler, so its later messages
                    // come here.
                    StartTestDeleteFragment.timer2?.handler = this
                    fragment.dialog?.setMessage(fragment.getString(R.string.start_message_1))
                        ?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setOnClickBottomListener(ResendClickListener(fragment))?.show()
                    fragment.dialog?.setButtonVisable()
                    fragment.dialog?.ivClose?.setOnClickListener {
                        fragment.dialog?.dismiss()
                        // Closing the dialog posts 51 rather than calling it directly, so the
                        // write runs on a later pass of the message loop.
                        sendEmptyMessage(51)
                    }
                } catch (e: Exception) {
                }
            }
            51 -> {
                // Returning here keeps the !! reads below from throwing when no device is
                // connected.
                if (fragment.deviceParams == null) return
                SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(), fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(), "0100", "", fragment)
            }
            7 -> {
                // An empty valueList ends the branch and leaves the adapter untouched.
                if (fragment.valueList!!.size == 0) {
                    return
                }
                var value = StringBuilder()
                // Joins the received chunks in order, so ["12","34"] becomes "1234", which is the
                // last constructor argument.
                for (i in fragment.valueList!!.indices) value.append(fragment.valueList!![i])
                val value1 = value.toString()
                // Every reading argument is zero except a -1 in the seventh position. Code 97
                // builds the same shape with "-2.0" there and "0" as the value.
                val bean = StartTestBean(0,
                    1000001,
                    CommonUtils.getCurrentTimeFormat(),
                    0.toString(),
                    0.toString(),
                    0.toString(),
                    (-1).toString(),
                    0.toString(),
                    1.toString(),
                    value1)
                // a single pending entry (status -1) is replaced by the new result
                if (fragment.currentdatalist.size == 1 && fragment.currentdatalist[0].startstatus.toFloat() == -1f) {
                    // The check reads currentdatalist, but the change is made to the adapter's own
                    // list, replacing its first row.
                    fragment.adapter?.mDatas?.removeAt(0)
                    fragment.adapter?.mDatas?.add(0, bean)
                    StartTestDeleteFragment.firstEnter = false
                } else {
                    // On a first entry the result is added in front of the existing rows instead
                    // of replacing one. The list is fully refreshed, and the return skips the
                    // single-row notify below.
                    if (StartTestDeleteFragment.firstEnter) {
                        fragment.adapter?.mDatas?.add(0, bean)
                        StartTestDeleteFragment.firstEnter = false
                        fragment.adapter!!.notifyDataSetChanged(fragment.adapter!!.mDatas!!)
                        return
                    }
                    fragment.adapter?.mDatas?.removeAt(0)
                    fragment.adapter?.mDatas?.add(0, bean)
                }
                // With a refresh header the changed row is notified at position 1, and without one
                // at position 0.
                if (fragment.recyclerView!!.getmRefreshHeader() == null) {
                    if (fragment.adapter?.mDatas?.size!! > 0) {
                        fragment.adapter!!.proxyNotifyItemChanged(0)
                    } else {
                        fragment.adapter!!.notifyDataSetChanged(fragment.adapter!!.mDatas!!)
                    }
                } else {
                    if (fragment.adapter?.mDatas?.size!! > 0) {
                        fragment.adapter!!.proxyNotifyItemChanged(1)
                    } else {
                        fragment.adapter!!.notifyDataSetChanged(fragment.adapter!!.mDatas!!)
                    }
                }
            }
            89 -> {
                // While the "hongdian" flag is stored as true, no command is written. Code 85 is
                // posted instead, and the loader and timer2 are stopped.
                if (DataStoreUtils.getSyncData("hongdian", false)) {
                    sendEmptyMessage(85)
                    IOSLoad.cancelDialog()
                    StartTestDeleteFragment.timer2?.cancel()
                    return
                }
                fragment.charList?.clear()
                // isReceive is cleared by codes 70, 96 and 97. Until one of them runs, this write
                // is skipped.
                if (StartTestDeleteFragment.isReceive) {
                    return
                }
                // Like the other write steps, the write is skipped without device parameters.
                if (fragment.deviceParams == null) return
                SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(), "0204", "",
                    fragment)
            }
            11 -> {
                if (fragment.dialog?.isShowing == true) fragment.dialog?.dismiss()
            }
            // Full reset. Unlike 97, it leaves firstEnter false, so the next result from code 7
            // replaces the first row. It ends by posting 51.
            70 -> {
                StartTestDeleteFragment.clickTest = false
                StartTestDeleteFragment.isReceive = false
                StartTestDeleteFragment.firstEnter = false
                fragment.charList?.clear()
                fragment.valueList?.clear()
                StartTestDeleteFragment.timer2?.cancel()
                StartTestDeleteFragment.timer5?.cancel()
                if (fragment.dialog?.isShowing == true) fragment.dialog?.dismiss()
                sendEmptyMessage(51)
            }
            // charList is cleared and flag is set before the device check, so both happen even
            // when nothing else runs. msg.obj must be a hex String, and a failed cast reaches the
            // catch below.
            81 -> {
                try {
                    fragment.charList?.clear()
                    StartTestDeleteFragment.flag = true
                    if (fragment.deviceParams == null) return
                    var devicenamehex = msg.obj as String
                    var devicename = HexUtil.hexStringToString(devicenamehex)
                    // The decoded name is stored whether or not a version lookup follows.
                    DataStoreUtils.putSyncData(SetingFragment.MCUNAME, devicename)
                    // requestVersionFlag is cleared after either branch. One set of the flag
                    // therefore allows one lookup.
                    if (StartTestDeleteFragment.requestVersionFlag) {
                        var devname =
                            HexUtil.hexStringToString(fragment.chaxunmap?.get("devname"))
                        if (Utils.isNetConnection(fragment.activity)) {
                            // The same millisecond timestamp is sent as postTime and hashed into
                            // the sign, which is the lowercase MD5 of key + time + key.
                            val postTime = "" + System.currentTimeMillis()
                            val md5Key = "YOUR_MD5_KEY"
                            var md5Value = SDcardUtils.getMd5Value(md5Key + postTime + md5Key)
                            var sign = md5Value.lowercase(Locale.getDefault())
                            // The device name is upper-cased and checked against the three
                            // substrings in order, and the first match wins. A null name or a name
                            // with no match keeps type "1". For example, a name containing the
                            // second substring in any case gives "2".
                            var devicetype = "1"
                            if (devname != null && devname.uppercase(Locale.getDefault())
                                    .contains("BK100")
                            ) {
                                devicetype = "1"
                            } else if (devname != null && devname.uppercase(Locale.getDefault())
                                    .contains("BK200")
                            ) {
                                devicetype = "2"
                            } else if (devname != null && devname.uppercase(Locale.getDefault())
                                    .contains("KW700")
                            ) {
                                devicetype = "3"
                            }
                            // The version is the first three characters of the decoded hex, e.g.
                            // "1.2.5" becomes "1.2". A decoded string shorter than three
                            // characters throws, the outer catch logs it, and
                            // requestVersionFlag is cleared.
                            var iapversion = "1.0"
                            var versionhex = DataStoreUtils.getSyncData("iapversion", "")
                            if ("" == versionhex) {
                                iapversion = "1.0"
                            } else {
                                var version = HexUtil.hexStringToString(versionhex)
                                iapversion = version.substring(0, 3)
                            }
                            // enqueue returns at once. The response is handled by DataCallback,
                            // which gets this handler, the fragment and both names.
                            ApiFactory.create2(OtaVersionApi::class.java).request(
                                postTime,
                                sign,
                                "1.1.2",
                                "android",
                                devicetype,
                                iapversion
                            ).enqueue(DataCallback(devicename, this, fragment, devname)
                            )
                        } else {
                            // With no network, NoNetWorkUpdate decides. A true result shows the
                            // update dialog through 85, and a false one clears the marker through
                            // 86.
                            if (fragment.NoNetWorkUpdate(devicename, devname)) {
                                sendEmptyMessage(85)
                            } else {
                                sendEmptyMessage(86)
                            }
                        }
                        // The flag is cleared as soon as the request is queued, not when it
                        // completes.
                        StartTestDeleteFragment.requestVersionFlag = false
                    }

                } catch (e: Exception) {
                    // Any failure in the branch, including a bad msg.obj cast or a short version
                    // string, is logged and clears the flag, so the lookup only runs again once
                    // the flag is set again.
                    Log.e("data", "version check failed", e)
                    StartTestDeleteFragment.requestVersionFlag = false
                }
            }
            96 -> {
                // Clearing isReceive lets the next 89 write again. timer2 is started before the
                // write is sent.
                if (fragment.deviceParams == null) return
                StartTestDeleteFragment.isReceive = false
                StartTestDeleteFragment.timer2?.start()
                SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(), "0703", "",
                    fragment)
            }
            // timer2 is stopped and any open dialog and manager are closed before the warning
            // dialog opens, so only this dialog stays on screen.
            6 -> {
                try {
                    StartTestDeleteFragment.timer2?.cancel()
                    if (fragment.dialog?.isShowing == true) fragment.dialog?.dismiss()
                    fragment.manager?.dismiss()
                    fragment.dialog = ChargeDialog(fragment.activity)
                    fragment.dialog?.setMessage(fragment.getString(R.string.voltage_high_str))
                        ?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                        ?.setOnClickBottomListener(VoltageHighBottomListener(fragment))?.show()
                    fragment.dialog?.setButtonVisable()
                } catch (e: Exception) {
                }
            }
            // Timeout handling. firstEnter is set back to true, so the next result from code 7 is
            // added in front instead of replacing a row.
            97 -> {
                StartTestDeleteFragment.clickTest = false
                StartTestDeleteFragment.isReceive = false
                StartTestDeleteFragment.firstEnter = true
                StartTestDeleteFragment.flag = true
                fragment.tempList?.clear()
                fragment.valueList?.clear()
                // The toast only shows while isshow is set. A failure building it, for example
                // when the fragment is detached, is swallowed.
                if (StartTestDeleteFragment.isshow) {

                    try {
                        Toast.makeText(fragment.activity,
                            fragment.resources.getString(R.string.str_request_timeout),
                            Toast.LENGTH_SHORT).show()
                    } catch (exception: Exception) {
                    }

                }
                if (fragment.dialog?.isShowing == true) fragment.dialog?.dismiss()
                fragment.manager?.dismiss()
                fragment.manager2?.dismiss()
                fragment.charList?.clear()
                IOSLoad.cancelDialog()
                if (fragment.adapter?.mDatas?.size!! > 0) {

                    // drop an empty leading record before inserting the timeout record
                    if ((fragment.adapter?.mDatas?.get(0)?.starttime?.toDouble() == 0.0) && (fragment.adapter?.mDatas?.get(0)?.batterymax?.toDouble() == 0.0) && (fragment.adapter?.mDatas?.get(0)?.batterymin?.toDouble() == 0.0) && (fragment.adapter?.mDatas?.get(0)?.batteryinterval?.toDouble() == 0.0) && fragment.adapter?.mDatas?.get(0)?.batterycount?.toDouble() == 1.0) {
                        // The empty row is removed through the view model, not through the adapter
                        // list that code 7 edits.
                        fragment.mStartTestViewViewDeleteModel!!.delete(fragment.adapter?.mDatas?.get(0))
                    }
                }

                // (-2f).toString() gives "-2.0". Its toFloat() is -2, so the startstatus == -1
                // check in code 7 does not treat this row as a pending entry.
                val startTestBean =
                    StartTestBean(0, 1000001,
                        CommonUtils.getCurrentTimeFormat(),
                        0.toString(),
                        0.toString(),
                        0.toString(),
                        (-2f).toString(),
                        0.toString(),
                        1.toString(),
                        0.toString())
                // The timeout row is inserted through the view model, with no direct adapter
                // change here.
                fragment.mStartTestViewViewDeleteModel!!.insert(startTestBean)
            }
            80 -> {
                if (fragment.deviceParams == null) return
                // chaXunFlag is set before the write, which sends command "0301".
                StartTestDeleteFragment.chaXunFlag = true
                fragment.charList!!.clear()
                SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(), "0301", "",
                    fragment)
                // GlobalScope has no dispatcher, so the job runs on Dispatchers.Default.
                // asContextElement sets the fragment's ThreadLocal to "launch2" on whichever
                // thread runs the coroutine and restores the old value when the coroutine leaves
                // that thread.
                GlobalScope.launch(fragment.threadLocal.asContextElement("launch2")) {
                    DeviceInfoJob(fragment, this@StartTestDeleteFragmentHandler).run()
                }
            }
            85 -> {
                try {
                    if (fragment.activity == null) return
                    // the firmware update dialog is already showing
                    if (fragment.dialog?.isShowing == true) {
                        // An open dialog is recognised as the update dialog by its negative button
                        // label, which stops a second copy from stacking.
                        if (fragment.resources.getString(R.string.ble_gujian_gengxin) == fragment.dialog?.negtiveBn?.text?.toString()) {
                            return
                        }
                    }
                    fragment.dialog = ChargeDialog(fragment.activity)
                    // This cast assumes the host is MainActivity. Any other host throws, and the
                    // empty catch swallows it.
                    var home = (fragment.activity as MainActivity).activityLogic
                    home?.hongdian?.visibility = View.VISIBLE
                    // Saving true makes every later 89 post here instead of writing, until 86
                    // saves false.
                    DataStoreUtils.putSyncData("hongdian", true)
                    fragment.dialog?.show()
                    fragment.dialog?.setButtonVisable()
                    fragment.dialog?.negtiveBn?.text =
                        fragment.resources.getString(R.string.ble_gujian_gengxin)
                    fragment.dialog?.negtiveBn?.setBackgroundDrawable(
                        fragment.resources.getDrawable(R.drawable.change_color_red))
                    fragment.dialog?.tv_top?.setBackgroundDrawable(
                        fragment.resources.getDrawable(R.drawable.dialog_shape_red))
                    fragment.dialog?.iv_ota3?.visibility = View.VISIBLE
                    // The first language that matches picks the image. For example, "de" gives
                    // ota_de, and an unlisted language such as "sv" falls through to ota4.
                    var language =
                        fragment.activity!!.resources.configuration.locale.language
                    if ((language.endsWith("zh"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota5)
                        )
                    } else if ((language.endsWith("de"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_de)
                        )
                    } else if ((language.endsWith("ja"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_ja)
                        )
                    } else if ((language.endsWith("pl"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_pl)
                        )
                    } else if ((language.endsWith("fa"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_fa)
                        )
                    } else if ((language.endsWith("ru"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_ru)
                        )
                    } else if ((language.endsWith("it"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_it)
                        )
                    } else if ((language.endsWith("fr"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_fr)
                        )
                    } else if ((language.endsWith("ko"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_ko)
                        )
                    } else if ((language.endsWith("nl"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_nl)
                        )
                    } else if ((language.endsWith("pt"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_pt)
                        )
                    } else if ((language.endsWith("es"))) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_es)
                        )
                    } else {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota4)
                        )
                    }
                    fragment.dialog?.messageTv?.text =
                        fragment.resources.getString(R.string.ble_gujian_needgengxin)
                    // After setSelect, the current tab is cast to SetingFragment and code 95 is
                    // posted there 10 ms later. This lambda runs outside the try, so it relies on
                    // setSelect having made that fragment current.
                    fragment.dialog?.negtiveBn?.setOnClickListener {
                        val activity = fragment.activity as MainActivity
                        activity.activityLogic?.setSelect()
                        fragment.dialog?.dismiss()
                        (activity.activityLogic?.fragmentTabView?.currentFragment as SetingFragment).handler.sendEmptyMessageDelayed(
                            95, 10
                        )
                    }
                } catch (e: Exception) {
                }
            }
            // Reverses 85 by hiding the marker view and saving false. Errors, such as a host that
            // isn't MainActivity, are ignored.
            86 -> {
                try {
                    var home = (fragment.activity as MainActivity).activityLogic
                    home?.hongdian?.visibility = View.GONE
                    DataStoreUtils.putSyncData("hongdian", false)
                } catch (e: Exception) {
                }
            }
            4 -> {
                fragment.isrefresh = true
                fragment.manager2?.dismiss()
                if (fragment.dialog?.isShowing == true) fragment.dialog?.dismiss()
                // Takes the RecyclerView child at index 1. If there is none, the branch ends
                // before any timer is created.
                var viewholder = fragment.recyclerView?.getChildAt(1) ?: return
                try {
                    var mCount = viewholder.findViewById<View>(R.id.item_avi) as TextView
                    var mCountTime = viewholder.findViewById<View>(R.id.tv_detection_time) as TextView
                    fragment.count = 0
                    // The countdown restarts from 0. DetectionTimerTask runs right away and then
                    // every 1000 ms on the Timer's own thread, writing to the two TextViews it was
                    // given.
                    fragment.timer4 = Timer()
                    fragment.timer4?.schedule(DetectionTimerTask(fragment, mCount, mCountTime), 0, 1000)
                } catch (e: Exception) {
                }
            }
            98 -> {
                // Unlike 80, the flags are set and charList is cleared before the device check.
                // The command written is "0203".
                StartTestDeleteFragment.chaXunFlag = true
                fragment.charList?.clear()
                StartTestDeleteFragment.flag = true
                if (fragment.deviceParams == null) return
                SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(), "0203", "",
                    fragment)
            }
            40 -> {
                try {
                    // The flag is cleared after onTestClick, so repeated 40 messages start only
                    // one test per set of clickTest.
                    if (StartTestDeleteFragment.clickTest) {
                        fragment.onTestClick()
                        StartTestDeleteFragment.clickTest = false
                    }
                } catch (e: Exception) {
                }
            }
            // Builds a dialog that shows only a message: the buttons are hidden, clicks do
            // nothing, the text is blue and the backgrounds are transparent.
            1 -> {
                try {
                    fragment.dialog = ChargeDialog(fragment.activity)
                    fragment.dialog?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setMessage(fragment.getString(R.string.start_message_2))
                        ?.setOnClickBottomListener(NoOpClickBottomListener())?.show()
                    fragment.dialog?.setBtnVisableGone()
                    fragment.dialog?.titleTv?.setTextColor(fragment.resources.getColor(R.color.color_download_blue))
                    fragment.dialog?.messageTv?.setTextColor(fragment.resources.getColor(R.color.color_download_blue))
                    fragment.dialog?.view1?.visibility = View.INVISIBLE
                    fragment.dialog?.linear_view?.setBackgroundColor(fragment.resources.getColor(
                        R.color.ban_transparent))
                    fragment.dialog?.tv_top?.setBackgroundColor(fragment.resources.getColor(
                        R.color.ban_transparent))
                } catch (e: Exception) {
                }
            }
        }
    }
}
