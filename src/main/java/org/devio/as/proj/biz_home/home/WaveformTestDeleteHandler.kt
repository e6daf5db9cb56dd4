/*
 * Handles the messages that drive WaveformTestDeleteFragment. Each msg.what code does one of three
 * things: sends a command to the connected device through SendDataUtils.writeSendDataNew, updates
 * the fragment's record list, or shows or dismisses its ChargeDialog. Cases share state through
 * the fragment's lists (charList, valueList, tempList) and dialog fields, and through companion
 * flags such as chaXunFlag, isReceive, isClick, clickTest and firstEnter, which some cases set and
 * others read. Codes chain: 80 queries the device and posts 97 after 5000 ms while chaXunFlag
 * stays true, and 97 posts 3 and then 80 again. When offline, 81 ends by posting 85 or 86, and
 * both of those clear chaXunFlag. The "hongdian" value that 85 and 86 store makes 69 and 89 skip
 * their device writes while it is true.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Button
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
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.IOSLoad

import java.nio.ByteOrder
import java.util.Timer

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils

/**
 * The no-argument Handler constructor binds to the Looper of the thread that creates the handler.
 * Because every case touches views or dialogs, it has to be built on the UI thread. Posts from
 * other threads, like the coroutine in case 80, are then run back on that thread.
 */
class WaveformTestDeleteHandler(var fragment: WaveformTestDeleteFragment) : Handler() {

    /**
     * Codes that match no case are ignored. Several cases return early, which skips the rest of
     * that case only.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Shows a dialog with no buttons: setBtnVisableGone runs after show, and the listener
            // attached is WaveformTestDeleteEmptyListener.
            1 -> {
                try {
                    fragment.dialog = ChargeDialog(fragment.activity)
                    fragment.dialog?.let {
                        it.setTitle(fragment.getString(R.string.charge_title))
                            ?.setMessage(fragment.getString(R.string.start_message_2))
                            ?.setOnClickBottomListener(WaveformTestDeleteEmptyListener())
                            ?.show()
                        it.setBtnVisableGone()
                    }
                } catch (e: Exception) {
                }

            }
            // Clears the buffered values and swaps the empty placeholder view for the list.
            2 -> {
                fragment.valueList?.clear()
                fragment.emptyView?.setVisibility(View.GONE)
                fragment.recyclerView?.setVisibility(View.VISIBLE)
            }
            // Also posted by case 97 before its own cleanup, so the user sees this busy toast and
            // then the timeout toast.
            3 -> {
                fragment.valueList?.clear()
                fragment.resetButton()
                try {
                    Toast.makeText(fragment.activity, "忙，请稍后再试", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                }
            }
            // Child index 1 of recyclerView is the row that the timer updates. If no such child
            // exists yet, the case returns before count is reset or a timer is created.
            4 -> {
                fragment.isrefresh = true
                fragment.manager2?.dismiss()
                val view = fragment.recyclerView?.getChildAt(1) ?: return
                try {
                    val tv_duration = view.findViewById<TextView>(R.id.tv_duration)!!
                    val tv_divece_time = view.findViewById<TextView>(R.id.tv_detection_time)!!
                    fragment.count = 0
                    // A new Timer runs the task every 1000 ms starting immediately, with count
                    // restarted at 0 so the task counts from zero.
                    fragment.timer4 = Timer()
                    fragment.timer4?.schedule(
                        WaveformTestDeleteTimerTask(
                            fragment,
                            tv_duration,
                            tv_divece_time
                        ), 0, 1000
                    )

                } catch (e: Exception) {
                }
            }
            // Clears all three fragment buffers and resets the button, without touching any dialog
            // or flag.
            5 -> {
                fragment.charList?.clear()
                fragment.valueList?.clear()
                fragment.tempList?.clear()
                fragment.resetButton()
            }
            // Turns the buffered valueList strings into one record at the head of the adapter
            // list. With no buffered values, nothing changes.
            6 -> {

                if (fragment.valueList!!.size == 0) return
                // Strings are joined in list order with no separator, so ["a1", "b2"] becomes
                // "a1b2", the last constructor argument.
                var datastr = StringBuilder()
                for (a in 0 until fragment.valueList!!.size) {
                    datastr.append(fragment.valueList!![a])
                }
                var datastr1 = datastr.toString()
                var startbean = StartTestBean(
                    0, 1000002,
                    CommonUtils.getCurrentTimeFormat(), 0.toString(), 0.toString(),
                    0.toString(), 0.toString(), 0.toString(), 1.toString(), datastr1
                )
                // If the only current record has startstatus -1, that record is replaced in place
                // and firstEnter is cleared.
                if (fragment.currentdatalist.size == 1 && fragment.currentdatalist[0].startstatus.toFloat() == -1.0f) {
                    fragment.adapter?.mDatas?.removeAt(0)
                    fragment.adapter?.mDatas?.add(0, startbean)
                    WaveformTestDeleteFragment.firstEnter = false
                } else if (WaveformTestDeleteFragment.firstEnter) {
                    fragment.adapter?.mDatas?.add(0, startbean)
                    WaveformTestDeleteFragment.firstEnter = false
                    fragment.adapter!!.notifyDataSetChanged(fragment.adapter!!.mDatas!!)
                    return
                } else {
                    fragment.adapter?.mDatas?.removeAt(0)
                    fragment.adapter?.mDatas?.add(0, startbean)
                }
                var cnt = 0
                // With a refresh header present it occupies adapter position 0, so the head record
                // is updated at position 1 instead of 0.
                if (fragment.recyclerView!!.getmRefreshHeader() == null) {
                    cnt = fragment.adapter?.mDatas?.size!!
                    if (cnt > 0) {
                        fragment.adapter?.proxyNotifyItemChanged(0)
                    } else {
                        fragment.adapter?.notifyDataSetChanged(fragment.adapter?.mDatas!!)
                    }
                } else {
                    cnt = fragment.adapter?.mDatas?.size!!
                    if (cnt > 0) {
                        fragment.adapter?.proxyNotifyItemChanged(1)
                    } else {
                        fragment.adapter?.notifyDataSetChanged(fragment.adapter?.mDatas!!)
                    }
                }
            }
            // Stops the running test: clears the receive and click flags, calls onStopClick,
            // closes any open dialog or loader, and shows a one-button message using the
            // voltage_high_str text.
            7 -> {
                try {
                    WaveformTestDeleteFragment.isReceive = false
                    WaveformTestDeleteFragment.isClick = false
                    fragment.onStopClick()
                    fragment.resetButton()
                    if (fragment.dialog != null && fragment.dialog!!.isShowing()) {
                        fragment.dialog!!.dismiss()
                    }
                    fragment.manager?.dismiss()
                    fragment.dialog = ChargeDialog(fragment.activity)
                    fragment.dialog?.setMessage(fragment.getString(R.string.voltage_high_str))
                        ?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                        ?.setOnClickBottomListener(DismissAndClearListener(fragment))?.show()
                    fragment.dialog?.setButtonVisable()
                } catch (e: Exception) {
                }
            }
            // Timeout path, posted by case 80 when chaXunFlag is still true 5000 ms after the
            // query. It resets the fragment and then re-queries through message 80.
            97 -> {
                WaveformTestDeleteFragment.clickTest = false
                WaveformTestDeleteFragment.flag = true
                // The busy message and timeout toast appear only when isshow is true. The cleanup
                // below runs either way.
                if (WaveformTestDeleteFragment.isshow) {
                    sendEmptyMessage(3)
                    try {
                        Toast.makeText(
                            fragment.activity,
                            fragment.resources.getString(R.string.str_request_timeout),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                    }
                }
                // Posted before the flags below are cleared, but case 80 only runs after this case
                // returns. So the re-query sees the reset state, and the 5000 ms timeout check
                // starts again.
                sendEmptyMessageDelayed(80, 10)
                if (fragment.dialog != null && fragment.dialog!!.isShowing()) {
                    fragment.dialog!!.dismiss()
                }
                fragment.manager?.dismiss()
                fragment.manager2?.dismiss()
                fragment.charList?.clear()
                fragment.valueList?.clear()
                fragment.tempList?.clear()
                WaveformTestDeleteFragment.isReceive = false
                WaveformTestDeleteFragment.isClick = false
                // Resetting firstEnter makes the next case 6 insert a new head record instead of
                // replacing one.
                WaveformTestDeleteFragment.firstEnter = true
                IOSLoad.cancelDialog()
                if (fragment.adapter?.mDatas?.size!! > 0) {
                    // drop an empty placeholder record before inserting a new one
                    if (fragment.adapter?.mDatas?.get(0)?.starttime?.toDouble() == 0.0
                        && fragment.adapter?.mDatas?.get(0)?.startstatus?.toFloat() == -2.0f
                        && fragment.adapter?.mDatas?.get(0)?.batteryinterval?.toDouble() == 0.0
                    ) {
                        // Removal goes through mStartTestViewViewDeleteModel, like the insert
                        // below, not through adapter.mDatas directly.
                        fragment.mStartTestViewViewDeleteModel!!.delete(fragment.adapter?.mDatas?.get(0))
                    }
                }
                val startbean = StartTestBean(
                    0, 1000002,
                    CommonUtils.getCurrentTimeFormat(),
                    "0", "0", "0", "-2", "0", "0", "0"
                )
                // A new record with "-2" among its fields and the current time is inserted after
                // the optional delete above, so at most one such record is created per timeout.
                fragment.mStartTestViewViewDeleteModel!!.insert(startbean)
            }
            // Clears buffers and flags and sends command "0203". chaXunFlag is raised before the
            // write is made.
            98 -> {
                WaveformTestDeleteFragment.chaXunFlag = true
                fragment.charList?.clear()
                WaveformTestDeleteFragment.isReceive = false
                fragment.valueList?.clear()
                fragment.tempList?.clear()
                WaveformTestDeleteFragment.flag = true
                if (fragment.deviceParams != null) {
                    SendDataUtils.writeSendDataNew(
                        fragment.deviceParams!!.getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),
                        "0203", "", fragment as WriteandNotifyCallBack
                    )
                    // When StandTestDeleteFragment.isConnnectFanhui is set, its shared timer5 is
                    // cancelled and started again, so it restarts on every send.
                    if (StandTestDeleteFragment.isConnnectFanhui) {
                        StandTestDeleteFragment.timer5?.cancel()
                        StandTestDeleteFragment.timer5?.start()
                    }
                }
            }
            80 -> {
                // Without device parameters there is nothing to write to, so neither the query nor
                // the timeout watcher starts.
                if (fragment.deviceParams == null) {
                    return
                }
                // The flag is raised before the write. It is cleared elsewhere (cases 85 and 86
                // here), and if it is still set when the delay ends, the query counts as timed
                // out.
                WaveformTestDeleteFragment.chaXunFlag = true
                fragment.charList!!.clear()
                SendDataUtils.writeSendDataNew(
                    fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(),
                    "0301", "", fragment as WriteandNotifyCallBack
                )
                // The coroutine carries fragment.threadLocal set to "launch2". The 5000 ms delay
                // starts only after SyncCheckJob.run() returns, so the timeout is measured from
                // that point.
                val job = GlobalScope.launch(fragment.threadLocal.asContextElement("launch2")) {
                    SyncCheckJob(fragment, this@WaveformTestDeleteHandler).run()
                    // report a timeout if the query got no reply
                    delay(5000)
                    if (WaveformTestDeleteFragment.chaXunFlag) {
                        sendEmptyMessage(97)
                    }
                }
            }
            // Handles a reply whose msg.obj must be a hex string. It is decoded into the MCU name
            // and stored under SetingFragment.MCUNAME before any version check.
            81 -> {
                try {
                    fragment.charList?.clear()
                    WaveformTestDeleteFragment.flag = true
                    if (fragment.deviceParams != null) {
                        val mcuName = HexUtil.hexStringToString(msg.obj as String)
                        DataStoreUtils.putSyncData(SetingFragment.MCUNAME, mcuName)
                        // requestVersionFlag is cleared once the online or offline branch
                        // finishes, and in the catch, so the version check happens once for each
                        // time the flag is set.
                        if (WaveformTestDeleteFragment.requestVersionFlag) {
                            val fileName = HexUtil.hexStringToString(fragment.chaxunmap?.get("devname"))
                            if (Utils.isNetConnection(fragment.activity)) {
                                val md5Key = "MD5_KEY_PLACEHOLDER"
                                val time = "" + System.currentTimeMillis()
                                // The request signature is the lowercase MD5 of md5Key, then the
                                // millisecond timestamp, then md5Key again. The same time value is
                                // sent alongside it.
                                val sign = SDcardUtils.getMd5Value(md5Key + time + md5Key).toLowerCase()
                                // device type by model name
                                var type = "1"
                                // Checks run in order, and an unmatched name keeps "1". For
                                // example, a decoded name "xbk200" upper-cases to "XBK200", fails
                                // the first test and gets type "2".
                                if (fileName?.toUpperCase()?.contains("BK100") == true) {
                                    type = "1"
                                } else if (fileName?.toUpperCase()?.contains("BK200") == true) {
                                    type = "2"
                                } else if (fileName?.toUpperCase()?.contains("KW700") == true) {
                                    type = "3"
                                }
                                val iapversion = DataStoreUtils.getSyncData("iapversion", "")
                                val version = if ("" == iapversion) {
                                    "1.0"
                                } else {
                                    // The hex-encoded stored value is decoded, and its first three
                                    // characters are sent as the version, e.g. "1.0". A decoded
                                    // value shorter than three characters throws. The catch below
                                    // logs it and clears requestVersionFlag.
                                    HexUtil.hexStringToString(iapversion).substring(0, 3)
                                }
                                // The result is handled asynchronously by FirmwareVersionCallback,
                                // which receives this handler and the fragment.
                                ApiFactory.create2(OtaVersionApi::class.java)
                                    .request(time, sign, "1.1.2", "android", type, version)
                                    .enqueue(FirmwareVersionCallback(mcuName, this, fragment, fileName))
                            } else {
                                // Offline, NoNetWorkUpdate decides locally: true leads to the
                                // update prompt in case 85, and false to the cleared state in case
                                // 86.
                                if (fragment.NoNetWorkUpdate(mcuName, fileName)) {
                                    sendEmptyMessage(85)
                                } else {
                                    sendEmptyMessage(86)
                                }
                            }
                            WaveformTestDeleteFragment.requestVersionFlag = false
                        }
                    }
                } catch (e: Exception) {
                    Log.e("data", "version check failed", e)
                    WaveformTestDeleteFragment.requestVersionFlag = false
                }
            }
            // Simulates a press on the start button in linearmanager's child index 1 when
            // clickTest is set. If that child is missing, the case returns and clickTest stays
            // true.
            40 -> {
                Log.i("data", "handler=40")
                try {
                    if (WaveformTestDeleteFragment.clickTest) {
                        val view = fragment.linearmanager?.getChildAt(1) ?: return
                        val button = view.findViewById(R.id.btn_start_test) as Button?
                        if (button != null) {
                            fragment.onTestClickWave(button)
                        }
                        WaveformTestDeleteFragment.clickTest = false
                    }
                } catch (e: Exception) {
                }
            }
            // Clears the value and character buffers, then sends command "0100" with no payload,
            // if device parameters are present.
            51 -> {
                fragment.valueList?.clear()
                fragment.charList?.clear()
                if (fragment.deviceParams != null) {
                    SendDataUtils.writeSendDataNew(
                        fragment.deviceParams!!.getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),
                        "0100", "", fragment as WriteandNotifyCallBack
                    )
                }
            }
            // Same dialog as case 7, but it cancels timer2 and uses DismissAndClearAltListener,
            // and it leaves isReceive, isClick and onStopClick untouched.
            66 -> {
                try {
                    fragment.charList?.clear()
                    WaveformTestDeleteFragment.timer2?.cancel()
                    fragment.resetButton()
                    if (fragment.dialog != null && fragment.dialog!!.isShowing()) {
                        fragment.dialog!!.dismiss()
                    }
                    fragment.manager?.dismiss()
                    fragment.dialog = ChargeDialog(fragment.activity)
                    fragment.dialog?.setMessage(fragment.getString(R.string.voltage_high_str))
                        ?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                        ?.setOnClickBottomListener(DismissAndClearAltListener(fragment))?.show()
                    fragment.dialog?.setButtonVisable()
                } catch (e: Exception) {
                }
            }
            // Restyles the dialog that is already stored as a firmware-update prompt, with a red
            // button and header and a language-specific image. If dialog is null, the ?. calls
            // make this a no-op.
            99 -> {
                try {
                    if (WaveformTestDeleteFragment.isshow) {
                        fragment.dialog?.show()
                        fragment.dialog?.setButtonVisable()
                        fragment.dialog?.negtiveBn?.text =
                            fragment.resources.getString(R.string.ble_gujian_gengxin)
                        fragment.dialog?.negtiveBn?.setBackgroundDrawable(
                            fragment.resources.getDrawable(R.drawable.change_color_red))
                        fragment.dialog?.tv_top?.setBackgroundDrawable(
                            fragment.resources.getDrawable(R.drawable.dialog_shape_red))
                        fragment.dialog?.iv_ota3?.visibility = View.VISIBLE
                        val language = fragment.activity!!.resources.configuration.locale
                            .language
                        // The image is chosen by the suffix of the locale's language code, tested
                        // in this order, with ota4 as the fallback.
                        if (language.endsWith("zh")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota5))
                        } else if (language.endsWith("de")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_de))
                        } else if (language.endsWith("ja")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_ja))
                        } else if (language.endsWith("pl")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_pl))
                        } else if (language.endsWith("fa")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_fa))
                        } else if (language.endsWith("ru")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_ru))
                        } else if (language.endsWith("it")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_it))
                        } else if (language.endsWith("fr")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_fr))
                        } else if (language.endsWith("ko")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_ko))
                        } else if (language.endsWith("nl")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_nl))
                        } else if (language.endsWith("pt")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_pt))
                        } else if (language.endsWith("es")) {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_es))
                        } else {
                            fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota4))
                        }
                        fragment.dialog?.messageTv
                            ?.text = fragment.resources.getString(R.string.shengjitishi_1)
                        // This replaces the negative button's existing listener. Pressing it calls
                        // activityLogic.setSelect and closes the dialog.
                        fragment.dialog?.negtiveBn?.setOnClickListener(View.OnClickListener {
                            try { //跳转至设置记录界面
                                (fragment.activity as MainActivity).activityLogic?.setSelect()
                                fragment.dialog?.dismiss()
                            } catch (e: Exception) {
                            }
                        })
                    }
                } catch (e: Exception) {
                }
            }
            // Clears charList. While "hongdian" is stored as true, it resets the button and
            // cancels timer2 instead of sending.
            69 -> {
                fragment.charList?.clear()
                if (DataStoreUtils.getSyncData("hongdian", false)) {
                    fragment.resetButton()
                    WaveformTestDeleteFragment.timer2?.cancel()
                    return
                }
                // Once a reply has been flagged with isReceive, command "0204" is not sent again.
                if (WaveformTestDeleteFragment.isReceive) return
                SendDataUtils.writeSendDataNew(
                    fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(),
                    "0204",
                    "", fragment as WriteandNotifyCallBack
                )
            }
            // Like case 40, but it does not depend on clickTest. It runs only when the adapter
            // holds at least one record.
            70 -> {
                Log.i("data", "handler=70")
                val cnt = fragment.adapter?.mDatas?.size
                if (cnt!! > 0) {
                    val view = fragment.linearmanager?.getChildAt(1)
                    val button = view!!.findViewById<View>(R.id.btn_start_test) as Button?
                    if (button != null) {
                        fragment.onTestClickWave(button)
                    }
                }
            }
            // Shows the firmware-update-needed prompt and marks the "hongdian" indicator. Clearing
            // chaXunFlag first stops case 80's watcher from posting 97.
            85 -> {
                if (fragment.activity == null) {
                    return
                }
                WaveformTestDeleteFragment.chaXunFlag = false
                fragment.resetButton()
                WaveformTestDeleteFragment.isReceive = false
                // If the showing dialog's button already reads ble_gujian_gengxin, the prompt is
                // already up, so no second dialog is created over it.
                if (fragment.dialog != null && fragment.dialog!!.isShowing()) {
                    if (fragment.resources
                            .getString(R.string.ble_gujian_gengxin) == fragment.dialog?.negtiveBn?.text?.toString()
                    ) {
                        return
                    }
                }
                // Stored before the dialog is built, so cases 69 and 89 stop sending even if
                // building the dialog throws.
                DataStoreUtils.putSyncData("hongdian", true)
                try {
                    fragment.dialog = ChargeDialog(fragment.activity)
                    //设置提醒
                    (fragment.activity as MainActivity?)!!.activityLogic?.hongdian?.visibility =
                        View.VISIBLE
                    fragment.dialog!!.setTitle(fragment.getString(R.string.charge_title))
                    fragment.dialog!!.show()
                    fragment.dialog!!.setButtonVisable()
                    fragment.dialog!!.negtiveBn?.text =
                        fragment.resources.getString(R.string.ble_gujian_gengxin)
                    fragment.dialog!!.negtiveBn?.setBackgroundDrawable(
                        fragment.resources.getDrawable(R.drawable.change_color_red))
                    fragment.dialog!!.tv_top?.setBackgroundDrawable(
                        fragment.resources.getDrawable(R.drawable.dialog_shape_red))
                    fragment.dialog!!.iv_ota3?.visibility = View.VISIBLE
                    val language = fragment.activity!!.resources
                        .configuration.locale.language
                    if (language.endsWith("zh")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota5))
                    } else if (language.endsWith("de")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_de))
                    } else if (language.endsWith("ja")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_ja))
                    } else if (language.endsWith("pl")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_pl))
                    } else if (language.endsWith("fa")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_fa))
                    } else if (language.endsWith("ru")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_ru))
                    } else if (language.endsWith("it")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_it))
                    } else if (language.endsWith("fr")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_fr))
                    } else if (language.endsWith("ko")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_ko))
                    } else if (language.endsWith("nl")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_nl))
                    } else if (language.endsWith("pt")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_pt))
                    } else if (language.endsWith("es")) {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_es))
                    } else {
                        fragment.dialog!!.iv_ota3
                            ?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota4))
                    }
                    fragment.dialog!!.messageTv
                        ?.text = fragment.resources.getString(R.string.ble_gujian_needgengxin)
                    // Besides switching tabs and closing the dialog, the button posts 95 after 10
                    // ms to the handler of the current tab fragment, which the cast requires to be
                    // a SetingFragment.
                    fragment.dialog!!.negtiveBn?.setOnClickListener(View.OnClickListener {
                        //跳转至设置记录界面
                        val activity = fragment.activity as MainActivity
                        activity.activityLogic?.setSelect()
                        fragment.dialog?.dismiss()
                        (activity.activityLogic?.fragmentTabView?.currentFragment as SetingFragment)
                            .handler.sendEmptyMessageDelayed(95, 10)
                    })
                } catch (e: Exception) {
                }

            }
            // Reverses case 85's indicator: hides hongdian, stores false so cases 69 and 89 can
            // send again, and clears chaXunFlag.
            86 -> {
                try {
                    WaveformTestDeleteFragment.chaXunFlag = false
                    (fragment.activity as MainActivity?)!!.activityLogic?.hongdian?.visibility =
                        View.GONE
                    DataStoreUtils.putSyncData("hongdian", false)
                } catch (e: Exception) {
                }
            }
            // Starts a test by sending "0501" with a two-byte length field. It is skipped, like
            // case 69, while "hongdian" is true.
            89 -> {
                fragment.charList?.clear()
                if (DataStoreUtils.getSyncData("hongdian", false)) {
                    fragment.resetButton()
                    WaveformTestDeleteFragment.timer2?.cancel()
                    return
                }
                // The value 20 is encoded as little-endian bytes, low byte first, and only the
                // first four hex digits, meaning the two lowest bytes, are kept. For 20 (0x14)
                // these bytes are 14 and 00.
                val stringmessage = HexUtil.formatHexString(
                    HexUtil.int2Bytes(
                        20,
                        ByteOrder.LITTLE_ENDIAN
                    )
                )
                val messageLeng = stringmessage.substring(0, 4)
                // messageData is a companion field, so the last command sent here or in case 11
                // remains readable elsewhere.
                WaveformTestDeleteFragment.messageData = "0501"
                SendDataUtils.writeSendDataNew(
                    fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(),
                    WaveformTestDeleteFragment.messageData,
                    messageLeng, fragment as WriteandNotifyCallBack
                )
                // After the write, clickTest is cleared, timer3 is started and isClick is set, in
                // that order.
                WaveformTestDeleteFragment.clickTest = false
                fragment.timer3.start()
                WaveformTestDeleteFragment.isClick = true
            }
            // Sends command "0502" with no payload and records it in messageData, with no
            // device-parameter check.
            11 -> {
                WaveformTestDeleteFragment.messageData = "0502"
                SendDataUtils.writeSendDataNew(
                    fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(),
                    WaveformTestDeleteFragment.messageData,
                    "", fragment as WriteandNotifyCallBack
                )
            }
            else -> {
            }
        }
    }

}
