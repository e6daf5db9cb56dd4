/*
 * Routes messages by their `what` code to drive a ChargeTestFragment's charge-test screen: it
 * shows and swaps loading and ChargeDialog popups, writes hex command strings to the connected
 * device through SendDataUtils.writeSendDataNew, and starts timers, a coroutine job or a version
 * request. It shares state through fields on the fragment (dialog, manager, progress, charList,
 * deviceParams, adapter) and through companion fields on ChargeTestFragment (timer3, messageData,
 * flag, clickTest, requestVersionFlag, chaXunFlag). Branches chain by posting follow-up codes to
 * this same handler: 3 posts 97 when the countdown ends, 50 posts 85 while the stored "hongdian"
 * flag is set, 81 posts 85 or 86 when offline, and the dialog close icon posts 51. Many branches
 * swallow exceptions, so a detached fragment or missing view leaves the screen as it was instead
 * of crashing.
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
import com.telbenex.batteryonline.bean.ChargeTestBean
import com.telbenex.batteryonline.common.Utils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.IOSLoad

import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

/**
 * The no-argument Handler constructor binds to the Looper of the creating thread, so this must be
 * built on the main thread for its dialog and view work to be legal.
 */
class ChargeTestFragmentHandler(private val fragment: ChargeTestFragment) : Handler() {

    /**
     * Codes not listed fall into the empty else branch and are ignored.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Shows the shared loading dialog with the "testing" hint and blocks dismissal by
            // outside touch; if the fragment is detached, activity is null and the catch absorbs
            // any failure from show.
            1 -> {
                try {
                    fragment.manager?.getmLoadingDialog()?.setHintMsg(fragment.getString(R.string.stand_test_testing))
                    fragment.manager?.getmLoadingDialog()?.setOnTouchOutside(false)
                    fragment.manager?.show(fragment.activity?.fragmentManager)
                } catch (e: java.lang.Exception) {
                }
            }
            // Replaces the loading dialog with the start-test prompt, whose bottom button is
            // handled by StartTestClickListener.
            2 -> {
                try {
                    fragment.manager?.dismiss()
                    fragment.dialog =
                        ChargeDialog(fragment.activity)
                    fragment.dialog?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setMessage(fragment.getString(R.string.charge_message_2))
                        ?.setOnClickBottomListener(StartTestClickListener(fragment))
                        ?.show()
                    // Closing by the icon hides the dialog, posts 51 so the device receives
                    // "0100", and stops the fragment timer so no further countdown ticks arrive.
                    fragment.dialog?.ivClose?.setOnClickListener {
                        fragment.dialog?.dismiss()
                        sendEmptyMessage(51)
                        fragment.stopTimer()
                    }
                } catch (e: Exception) {
                }
            }
            // Countdown tick: the label reads the testing text followed by the remaining seconds,
            // e.g. progress 5 gives "...(5S)".
            3 -> {
                try {
                    fragment.dialog!!.tv_text1.text =
                        fragment.activity?.getString(R.string.stand_test_testing) + "(" + fragment.progress + "S)"
                    // At zero or below the countdown ends: the timer is stopped first so no later
                    // tick reuses the dismissed dialog, and 97 runs 100 ms later to do the timeout
                    // cleanup.
                    if (fragment.progress <= 0) {
                        fragment.stopTimer()
                        fragment.dialog!!.setButtonVisable()
                        fragment.dialog!!.dismiss()
                        sendEmptyMessageDelayed(97, 100)
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            // Marks the list for refresh, closes the test dialog and then starts a blink on the
            // second visible row of the list.
            4 -> {
                fragment.isrefresh = true
                fragment.stopTimer()
                fragment.dialog!!.setButtonVisable()
                fragment.dialog!!.dismiss()
                // getChildAt(1) is the second child currently laid out, not adapter position 1;
                // with fewer than two children the branch returns and no blink starts.
                val view =
                    fragment.recyclerView?.getChildAt(1) ?: return
                try {
                    val tv_detect_state =
                        view.findViewById<View>(R.id.tv_detect_state) as TextView
                    val tv_detection_time =
                        view.findViewById<View>(R.id.tv_detection_time) as TextView
                    // The counter is reset before scheduling so BlinkTask starts from zero; the
                    // task runs at once and then every 1000 ms on the Timer's own thread.
                    fragment.count = 0
                    fragment.timer4 = Timer()
                    fragment.timer4?.schedule(
                        BlinkTask(
                            fragment,
                            tv_detect_state,
                            tv_detection_time
                        ), 0, 1000
                    )
                } catch (e: java.lang.Exception) {
                }
            }
            // Cancels timer3 and points it back at this handler, then shows the stop-test prompt
            // handled by StopTestClickListener.
            5 -> {
                try {
                    ChargeTestFragment.timer3?.cancel()
                    ChargeTestFragment.timer3?.handler = this
                    fragment.dialog = ChargeDialog(
                        fragment.activity
                    )
                    fragment.dialog?.setMessage(fragment.getString(R.string.charge_message_1))
                        ?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setOnClickBottomListener(StopTestClickListener(fragment))
                        ?.show()
                    fragment.dialog?.setButtonVisable()
                } catch (e: java.lang.Exception) {
                }
            }
            // Voltage-too-high alert: any open dialog and the loading dialog are closed first, so
            // only this one-button dialog (OK, handled by DismissClickListener) stays on screen.
            6 -> {
                try {
                    ChargeTestFragment.timer3?.cancel()
                    if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                    fragment.manager?.dismiss()
                    fragment.dialog = ChargeDialog(
                        fragment.activity
                    )
                    fragment.dialog?.setMessage(fragment.getString(R.string.voltage_high_str))?.setTitle(
                        fragment.getString(R.string.charge_title)
                    )?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                        ?.setOnClickBottomListener(
                            DismissClickListener(fragment)
                        )?.show()
                    fragment.dialog?.setButtonVisable()
                } catch (e: Exception) {
                }
            }
            // While the persisted "hongdian" flag is true, no command is sent; the update dialog
            // (85) is shown instead and the loader and timer3 are stopped.
            50 -> {
                if (DataStoreUtils.getSyncData("hongdian", false)) {
                    sendEmptyMessage(85)
                    IOSLoad.cancelDialog()
                    ChargeTestFragment.timer3?.cancel()
                } else if (fragment.deviceParams != null) {
                    // messageData is stored before the write because branch 97 later compares it
                    // against "0801"/"0802"; this branch overwrites it with "0204".
                    ChargeTestFragment.messageData = "0204"
                    SendDataUtils.writeSendDataNew(
                        fragment.deviceParams!!.getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),
                        ChargeTestFragment.messageData!!,"",fragment)

                }
            }
            // Sends "0100" only when device parameters exist; with none, the message does nothing.
            51 -> {
                fragment.deviceParams?.let {
                    SendDataUtils.writeSendDataNew(
                        it.getmDevice(),
                        it.getmServiceUuid(),
                        it.getmWriteUUID(),
                        "0100","",fragment
                    )
                }
            }
            // Builds the firmware-update dialog and shows the red-dot view, persisting the flag
            // that makes branch 50 redirect here.
            85 -> {
                try {
                    if (fragment.activity == null) {
                        return
                    }
                    // Returns if an update dialog is already open, recognised by its negative
                    // button carrying the update text, so repeated 85 messages never stack
                    // duplicate dialogs.
                    if (fragment.dialog != null && fragment.dialog!!.isShowing && fragment.resources.getString(
                            R.string.ble_gujian_gengxin
                        ) == fragment.dialog?.negtiveBn?.text?.toString()
                    ) {
                        return
                    }


                    // The flag is persisted as true before the dialog is shown, so even if a later
                    // step throws, the next 50 still redirects here.
                    fragment.dialog = ChargeDialog(fragment.activity)
                    (fragment.activity as MainActivity).activityLogic?.hongdian?.visibility =
                        View.VISIBLE
                    fragment.dialog?.setTitle(fragment.getString(R.string.charge_title))
                    DataStoreUtils.putSyncData("hongdian", true)
                    fragment.dialog?.show()
                    fragment.dialog?.setButtonVisable()
                    fragment.dialog?.negtiveBn?.text =
                        fragment.resources.getString(R.string.ble_gujian_gengxin)
                    fragment.dialog?.negtiveBn?.background =
                        fragment.resources.getDrawable(R.drawable.change_color_red)
                    fragment.dialog?.tv_top?.background =
                        fragment.resources.getDrawable(R.drawable.dialog_shape_red)
                    fragment.dialog?.iv_ota3?.visibility = View.VISIBLE

                    // Picks the localized image by the locale's language code; each code is
                    // checked once in turn, and any language not listed falls back to ota4.
                    val language =
                        fragment.activity!!.resources.configuration.locale.language
                    if (language.endsWith("zh")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota5)
                        )
                    } else if (language.endsWith("de")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_de)
                        )
                    } else if (language.endsWith("ja")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_ja)
                        )
                    } else if (language.endsWith("pl")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_pl)
                        )
                    } else if (language.endsWith("fa")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_fa)
                        )
                    } else if (language.endsWith("ru")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_ru)
                        )
                    } else if (language.endsWith("it")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_it)
                        )
                    } else if (language.endsWith("fr")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_fr)
                        )
                    } else if (language.endsWith("ko")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_ko)
                        )
                    } else if (language.endsWith("nl")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_nl)
                        )
                    } else if (language.endsWith("pt")) {
                        fragment.dialog?.iv_ota3?.setImageDrawable(
                            fragment.resources.getDrawable(R.mipmap.ota_pt)
                        )
                    } else if (language.endsWith("es")) {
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
                    // The update button switches tabs, closes the dialog and then posts 95 after
                    // 10 ms to the now-current tab's handler; if that tab is not a SetingFragment
                    // the cast throws and the catch drops it, with the dialog already closed.
                    fragment.dialog?.negtiveBn?.setOnClickListener {
                        try {
                            (fragment.activity as MainActivity).activityLogic?.setSelect()
                            fragment.dialog?.dismiss()
                            ((fragment.activity as MainActivity).activityLogic?.fragmentTabView?.currentFragment as SetingFragment).handler.sendEmptyMessageDelayed(
                                95,
                                10
                            )
                        } catch (e: Exception) {
                        }
                    }

                } catch (e: Exception) {
                }
            }
            // Reverses 85: hides the red dot and clears the persisted flag, so branch 50 sends its
            // command again.
            86 -> {
                try {
                    (fragment.activity as MainActivity).activityLogic?.hongdian?.visibility =
                        View.GONE
                    DataStoreUtils.putSyncData("hongdian", false)
                } catch (e: Exception) {
                }
            }
            // Timeout and end-of-test cleanup: resets clickTest and flag, and shows the toast only
            // while ChargeTestFragment.isshow is true.
            97 -> {
                try {
                    ChargeTestFragment.clickTest = false
                    ChargeTestFragment.flag = true
                    if (ChargeTestFragment.isshow) {
                        try {
                            Toast.makeText(
                                fragment.activity,
                                fragment.resources.getString(R.string.str_request_timeout),
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: Exception) {
                        }
                    }
                    // Closes every kind of popup (IOSLoad, the current dialog, the loading manager
                    // and the fragment's own current dialog) and empties the received data list.
                    IOSLoad.cancelDialog()
                    if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                    fragment.manager?.dismiss()
                    fragment.dismisscurrentdialog()
                    fragment.charList?.clear()
                    // Only after the "0801" or "0802" commands is a placeholder row written to the
                    // history.
                    if ("0801" == ChargeTestFragment.messageData || "0802" == ChargeTestFragment.messageData) {
                        // If adapter or its list is null, the !! throws and the outer catch skips
                        // the rest of this branch.
                        if (fragment.adapter?.mDatas?.size!! > 0) {
                            // The top row counts as a placeholder when its three voltages parse to
                            // 0.0 and its status to -1; it is deleted, e.g. a row (0, 0, 0, -1)
                            // disappears and a fresh one with the current time replaces it, so
                            // repeated timeouts do not pile up placeholder rows at the top.
                            if (fragment.adapter?.mDatas?.get(0)?.noLoadVoltage?.toDouble() == 0.0 && fragment.adapter?.mDatas?.get(
                                    0
                                )?.onLoadVoltage?.toDouble() == 0.0 && fragment.adapter?.mDatas?.get(
                                    0
                                )?.rippleVoltage?.toDouble() == 0.0 && fragment.adapter?.mDatas?.get(
                                    0
                                )?.chargeStatus?.toInt() == -1
                            ) {
                                fragment.mChargeTestViewViewDeleteModel!!.delete(
                                    fragment.adapter?.mDatas?.get(
                                        0
                                    )
                                )
                            }
                        }
                        val df = DecimalFormat("0.00")
                        // The new placeholder uses 0 and 100002 as its first fields, the current
                        // formatted time, four zero strings and a status of "-1", matching the
                        // test above.
                        val chargeTestBean = ChargeTestBean(
                            0,
                            100002,
                            CommonUtils.currentTimeFormat,
                            0.toString(),
                            0.toString(),
                            0.toString(),
                            0.toString(),
                            (-1).toString()
                        )
                        fragment.mChargeTestViewViewDeleteModel!!.insert(chargeTestBean)
                    }
                } catch (e: Exception) {
                }
            }
            // 40 runs the test only if clickTest was set and clears it afterwards, so each set
            // flag triggers one run; 41 runs it with no check.
            40 -> if (ChargeTestFragment.clickTest) {
                fragment.onTestClick()
                ChargeTestFragment.clickTest = false
            }
            41 -> fragment.onTestClick()
            80 -> {
                // chaXunFlag is set before the null check, so it stays set even when no command is
                // sent.
                ChargeTestFragment.chaXunFlag = true
                if (fragment.deviceParams == null) {
                    return
                }
                // Clears the buffer before sending "0301" so the reply is not mixed with earlier
                // data; this !! is outside any try and would throw if charList were null.
                fragment.charList!!.clear()
                SendDataUtils.writeSendDataNew(
                    fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(),
                    "0301","",fragment
                )
                // Without a dispatcher, GlobalScope.launch runs on Dispatchers.Default, outside
                // the fragment's lifecycle; asContextElement sets the fragment's ThreadLocal to
                // "launch2" on whichever thread runs ChargeQueryJob, and restores it when the
                // coroutine suspends or ends.
                GlobalScope.launch(fragment.threadLocal.asContextElement("launch2")) {
                    ChargeQueryJob(fragment, this@ChargeTestFragmentHandler).run()
                }
            }
            81 -> try {
                fragment.charList?.clear()
                ChargeTestFragment.flag = true
                if (fragment.deviceParams != null) {
                    // msg.obj must be a hex String; it is decoded and saved as the MCU name before
                    // the version check, so the name is stored even when no check runs.
                    val str = HexUtil.hexStringToString(msg.obj as String)
                    DataStoreUtils.putSyncData(SetingFragment.MCUNAME, str)
                    // The version check runs once per set requestVersionFlag, which both paths
                    // below clear.
                    if (ChargeTestFragment.requestVersionFlag) {
                        val devname = HexUtil.hexStringToString(
                            fragment.chaxunmap?.get(
                                "devname"
                            )
                        )
                        if (Utils.isNetConnection(fragment.activity)) {
                            val timestamp = System.currentTimeMillis().toString()
                            // The request carries the timestamp and a lowercase MD5 digest built
                            // from the same timestamp.
                            val md5Value =
                                SDcardUtils.getMd5Value("MD5_KEY_PLACEHOLDER${timestamp}MD5_KEY_PLACEHOLDER")
                                    .lowercase()
                            // Maps the decoded device name to a BLE version by case-insensitive
                            // substring, first match wins; e.g. "xkw700a" gives "3", and a name
                            // matching none (or null) keeps the default "1".
                            var bleversion = "1"
                            if (devname?.uppercase()?.contains("BK100") == true) {
                                bleversion = "1"
                            } else if (devname?.uppercase()?.contains("BK200") == true) {
                                bleversion = "2"
                            } else if (devname?.uppercase()?.contains("KW700") == true) {
                                bleversion = "3"
                            }

                            //读取保存的版本号
                            val syncData = DataStoreUtils.getSyncData("iapversion", "")
                            // Only the first three characters of the decoded saved version are
                            // sent. For example, a stored value that decodes to "1.2.3" gives
                            // "1.2", and nothing stored gives "1.0". A decoded value shorter than
                            // three characters throws, and the outer catch logs it. In that
                            // case no request is made and requestVersionFlag is cleared.
                            val tongxunVersion =
                                if ("" == syncData) "1.0" else HexUtil.hexStringToString(syncData)
                                    .substring(0, 3)
                            // The reply arrives asynchronously in ChargeTestVersionCallback, which
                            // gets the MCU name, this handler, the fragment and the device name.
                            ApiFactory.create2(OtaVersionApi::class.java).request(
                                timestamp,
                                md5Value,
                                "1.1.2",
                                "android",
                                bleversion,
                                tongxunVersion
                            ).enqueue(ChargeTestVersionCallback(str, this, fragment, devname))
                        } else {
                            // Offline, NoNetWorkUpdate decides locally: true shows the update
                            // dialog (85), false clears the red dot (86).
                            if (fragment.NoNetWorkUpdate(
                                    str,devname
                                )
                            ) {
                                sendEmptyMessage(85)
                            } else {
                                sendEmptyMessage(86)
                            }
                        }
                        ChargeTestFragment.requestVersionFlag = false
                    }
                }
            } catch (e: Exception) {
                // Any failure in this branch, including a non-String msg.obj, is logged and also
                // clears requestVersionFlag so a later 81 does not retry the check.
                Log.e("data", "version check failed", e)
                ChargeTestFragment.requestVersionFlag = false
            }
            // Re-query: sets both flags and clears the buffer, then sends "0203" and restarts
            // timer5 by cancelling before starting; without device parameters only the flags and
            // buffer change.
            98 -> {
                ChargeTestFragment.chaXunFlag = true
                ChargeTestFragment.flag = true
                fragment.charList?.clear()
                if (fragment.deviceParams != null) {
                    SendDataUtils.writeSendDataNew(
                        fragment.deviceParams!!.getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),
                        "0203","",fragment
                    )
                    StandTestDeleteFragment.timer5?.cancel()
                    StandTestDeleteFragment.timer5?.start()
                }
            }
            else -> {
            }
        }
    }
}
