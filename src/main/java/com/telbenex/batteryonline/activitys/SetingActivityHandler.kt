/*
 * Runs the firmware-update screen's message loop: each Message.what code maps to one UI or
 * Bluetooth step, sent here from the activity, its timers and network callbacks. The handler
 * drives the activity's dialog, its IOSLoad spinner and static flags shared through
 * SetingActivity, such as flag0301, charList, isshougong and requestVersionFlag. A typical path is
 * 98 (the device reports its version), then 14 (compare with the server), then 2 (offer the
 * update), download progress via 3, an MD5 check in 4, upgrade progress via 3 again, and 12 or 10
 * for success or failure. Commands go to the device through SendDataUtils.writeSendDataNew, with
 * the activity as the write and notify callback.
 */
package com.telbenex.batteryonline.activitys

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.IOSLoad
import java.io.File
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils

/**
 * Made with the no-argument Handler constructor, so it runs on the Looper of the thread that
 * builds it; all dialog and view updates below depend on that being the UI thread.
 */
class SetingActivityHandler(
    private val activity: SetingActivity
) : Handler() {

    override fun handleMessage(msg: Message) {
        when (msg.what) {

            // Exceptions from closing the spinner are swallowed, so this code can be sent when no
            // spinner is showing.
            1 -> try {
                IOSLoad.cancelDialog()
            } catch (_: Exception) {}

            2 -> {
                IOSLoad.cancelDialog()
                // Once flag0301 is false, the update prompt is skipped entirely; cases 10, 12 and
                // 22 set it back to true.
                if (!SetingActivity.flag0301) return
                activity.initDialog("")
                val tag = msg.obj
                activity.dialog?.progressBar?.visibility = View.INVISIBLE
                activity.dialog?.positiveBn?.text = activity.getString(R.string.ble_gujian_gengxin)
                // The "needs update" text with the version from msg.obj is shown only when
                // isshougong is set; case 13 clears it.
                if (SetingActivity.isshougong) {
                    val tagshow = activity.getString(R.string.ble_gujian_needgengxin) + tag
                    activity.dialog?.messageTv?.text = tagshow
                }
                // Tapping the button resets the sendcishu counter and marks the click before the
                // download starts, so later steps see a fresh attempt.
                activity.dialog?.positiveBn?.setOnClickListener {
                    activity.dialog?.progressBar?.visibility = View.VISIBLE
                    SetingActivity.sendcishu = 0
                    SetingActivity.btn_click_button = true
                    activity.download()
                }
            }

            // arg1 carries the percentage and arg2 the phase: 1 for the download, 2 for the device
            // upgrade and 3 for completion.
            3 -> {
                val progress = msg.arg1
                val what = msg.arg2
                activity.dialog?.findViewById<ProgressBar>(R.id.progesss2)?.progress = progress
                when (what) {
                    1 -> {
                        activity.dialog?.progressBar?.visibility = View.VISIBLE
                        activity.dialog?.messageTv?.text =
                            activity.getString(R.string.ble_gujian_loading) + progress + "%"
                    }
                    2 -> {
                        activity.dialog?.progressBar?.visibility = View.VISIBLE
                        activity.dialog?.messageTv?.text =
                            activity.getString(R.string.ble_gujian_upgrading) + " " + progress + "%"
                    }
                    // On completion, the reply buffer is cleared and the flags are reset, then the
                    // "0203" command is queued through code 88 five seconds later.
                    3 -> {
                        SetingActivity.charList!!.clear()
                        SetingActivity.flag = false
                        SetingActivity.connectFlagSucesss = true
                        sendEmptyMessageDelayed(88, 5000)
                    }
                }
            }

            // strArray[3] holds the expected MD5; if it is empty or null, the file goes straight
            // to sendNetWork without a check.
            4 -> {
                val md5 = activity.strArray[3]
                if (md5 == null || md5 == "") {
                    activity.sendNetWork()
                } else {
                    // A matching digest continues with sendNetWork; a mismatch runs doOtaUpdate
                    // again instead.
                    if (SDcardUtils.getFileMd53(File(activity.getFilePath())).equals(md5)) {
                        activity.sendNetWork()
                    } else {
                        activity.doOtaUpdate()
                    }
                }
            }

            // A failed download leaves the button clickable and rewires it to doOtaUpdate plus
            // dismissal, so the user can retry from the same dialog.
            5 -> {
                activity.dialog?.messageTv?.text = activity.getString(R.string.ble_gujian_downloadfail)
                activity.dialog?.progressBar?.visibility = View.INVISIBLE
                activity.dialog?.positiveBn?.text = activity.getString(R.string.ble_gujian_downloadfail)
                activity.dialog?.positiveBn?.isClickable = true
                activity.dialog?.positiveBn?.setOnClickListener {
                    activity.doOtaUpdate()
                    activity.dialog?.dismiss()
                }
            }

            6 -> {
                // 已是最新版本
                IOSLoad.cancelDialog()
                try {
                    Toast.makeText(activity, activity.getString(R.string.ble_is_new), Toast.LENGTH_SHORT).show()
                } catch (_: Exception) {}
            }

            // Only cancels the activity timer; a null timer makes this do nothing.
            7 -> activity.timer?.cancel()

            // Disables the button while an update is running, so a second tap cannot start
            // another.
            8 -> {
                activity.dialog?.positiveBn?.isClickable = false
                activity.dialog?.positiveBn?.text = activity.getString(R.string.ble_gujian_isupdate)
            }

            9 -> try {
                IOSLoad.cancelDialog()
            } catch (_: Exception) {}

            // Re-enables flag0301 so a later code 2 can show the prompt again, and turns the
            // dialog into a close-only failure notice.
            10 -> {
                SetingActivity.flag0301 = true
                activity.dialog?.messageTv?.text = activity.getString(R.string.ble_gujian_updatefail)
                activity.dialog?.positiveBn?.text = activity.getString(R.string.ble_gujian_updatefail)
                activity.dialog?.positiveBn?.isClickable = true
                activity.dialog?.progressBar?.visibility = View.INVISIBLE
                activity.dialog?.positiveBn?.setOnClickListener { activity.dialog?.dismiss() }
            }

            11 -> {
                // Without deviceParams there is no device to write to, so the message is dropped
                // before the spinner is closed.
                if (activity.deviceParams == null) return
                IOSLoad.cancelDialog()
                SetingActivity.charList!!.clear()
                // Sends command "0301" with an empty payload after clearing charList, so the reply
                // is not mixed with older data.
                SendDataUtils.writeSendDataNew(
                    activity.deviceParams!!.getmDevice(),
                    activity.deviceParams!!.getmServiceUuid(),
                    activity.deviceParams!!.getmWriteUUID(),
                    "0301", "",
                    activity as WriteandNotifyCallBack
                )
                // The follow-up work runs on GlobalScope with the activity's threadLocal set to
                // "launch" inside the coroutine, so it is not tied to the activity's lifecycle.
                GlobalScope.launch(activity.threadLocal.asContextElement("launch")) {
                    HandleMessageJob(this@SetingActivityHandler, activity).run()
                }
            }

            12 -> {
                SetingActivity.flag0301 = true
                activity.setHongdianGone()
                IOSLoad.cancelDialog()
                val deviceName = HexUtil.hexStringToString(
                    SetingActivity.chaxunmap?.get("devname")
                )
                // Reads the stored MCU version; the per-name defaults below apply only when
                // nothing is stored. A name matching none of the patterns keeps the "1.1.4"
                // default.
                var version = DataStoreUtils.getSyncData(SetingActivity.MCUNAME, "1.1.4")!!

                when {
                    deviceName?.uppercase()?.contains("BK100") == true ->
                        version = DataStoreUtils.getSyncData(SetingActivity.MCUNAME, "1.1.4")!!
                    deviceName?.uppercase()?.contains("BK200") == true ->
                        version = DataStoreUtils.getSyncData(SetingActivity.MCUNAME, "1.0.3")!!
                    deviceName?.uppercase()?.contains("KW700") == true ->
                        version = DataStoreUtils.getSyncData(SetingActivity.MCUNAME, "1.0.0")!!
                }
                // Keeps the first five characters of the trimmed version, for example "1.0.3
                // build" becomes "1.0.3".
                activity.tvDeviceName!!.text = version.trim().substring(0, 5)
                activity.dialog?.messageTv?.text = activity.getString(R.string.ble_gujian_upgraded)
                activity.dialog?.positiveBn?.text = activity.getString(R.string.ble_gujian_upgraded)
                activity.dialog?.positiveBn?.isClickable = true
                activity.dialog?.positiveBn?.setOnClickListener {
                    activity.dialog?.dismiss()
                    IOSLoad.cancelDialog()
                }
                activity.dialog?.show()
            }

            // Clears the buffer and isshougong, so the next code 2 shows no version text, then
            // enters the update with argument "1".
            13 -> {
                SetingActivity.charList!!.clear()
                SetingActivity.isshougong = false
                activity.doOtaUpdateRukou("1")
            }

            14 -> {
                IOSLoad.cancelDialog()
                val newDeviceVersion = msg.obj as String
                // Versions become integers by removing the dots: "1.0.5" turns into 105.
                val newDeviceVersionInt = newDeviceVersion.replace(".", "").toInt()
                val deviceName = HexUtil.hexStringToString(
                    SetingActivity.chaxunmap?.get("devname")
                )
                // The local value is a fixed per-name constant such as 114 for a name containing
                // BK100, or 100 for any other name; it is not read from storage.
                val localDeviceVersionInt = when {
                    deviceName?.uppercase()?.contains("BK100") == true ->
                        "1.1.4".replace(".", "").toInt()
                    deviceName?.uppercase()?.contains("BK200") == true ->
                        "1.0.3".replace(".", "").toInt()
                    deviceName?.uppercase()?.contains("KW700") == true ->
                        "1.0.0".replace(".", "").toInt()
                    else -> 100
                }
                // The stored "update1" flag forces the OTA button on, whatever the comparison
                // would give.
                if (DataStoreUtils.getSyncData("update1", false)!!) {
                    activity.ShowOtaButton()
                    return
                }
                // The button appears only when the local constant is strictly greater. For
                // example, 114 against a server value of 105 shows it, while 114 against 114 falls
                // through to code 6, the "already latest" toast.
                if (localDeviceVersionInt > newDeviceVersionInt) {
                    activity.ShowOtaButton()
                } else {
                    sendEmptyMessage(6)
                }
            }

            16 -> activity.sendNetWork()
            17 -> IOSLoad.cancelDialog()

            // Like code 11, but it starts timer2 and shows a new spinner on actemp before writing
            // "0301", so a missing reply can time out.
            18 -> {
                IOSLoad.cancelDialog()
                if (activity.deviceParams == null) return
                SetingActivity.charList!!.clear()
                SetingActivity.timer2!!.start()
                SetingActivity.actemp?.let { IOSLoad.Builder(it).show() }
                SendDataUtils.writeSendDataNew(
                    activity.deviceParams!!.getmDevice(),
                    activity.deviceParams!!.getmServiceUuid(),
                    activity.deviceParams!!.getmWriteUUID(),
                    "0301", "",
                    activity as WriteandNotifyCallBack
                )
            }

            // Sent five seconds after upgrade completion by code 3; it does nothing if the device
            // parameters are gone.
            88 -> if (activity.deviceParams != null) {
                SetingActivity.charList?.clear()
                SendDataUtils.writeSendDataNew(
                    activity.deviceParams!!.getmDevice(),
                    activity.deviceParams!!.getmServiceUuid(),
                    activity.deviceParams!!.getmWriteUUID(),
                    "0203", "",
                    activity as WriteandNotifyCallBack
                )
            }

            95 -> activity.setHongdianVisable()
            96 -> activity.setHongdianGone()

            97 -> activity.doOtaUpdate()

            // msg.obj is the version as a hex string; it is decoded, shown with its first five
            // characters, and stored under MCUNAME for code 12 to read later.
            98 -> {
                val str = msg.obj as String
                val version = HexUtil.hexStringToString(str)!!
                activity.tvDeviceName!!.text = version.trim().substring(0, 5)
                DataStoreUtils.putSyncData(SetingActivity.MCUNAME, version)

                // requestVersionFlag is cleared once the request is queued, so later version
                // reports update the label but do not query the server again until something sets
                // it.
                if (SetingActivity.requestVersionFlag) {
                    val deviceName = HexUtil.hexStringToString(
                        SetingActivity.chaxunmap?.get("devname")
                    )
                    // Chooses the device id sent to the server from the name: "1", "2" or "3", and
                    // "1" when nothing matches.
                    var idd = "1"
                    when {
                        deviceName?.uppercase()?.contains("BK100") == true -> idd = "1"
                        deviceName?.uppercase()?.contains("BK200") == true -> idd = "2"
                        deviceName?.uppercase()?.contains("KW700") == true -> idd = "3"
                    }

                    // The timestamp rd is sent and also salted into an MD5 signature, lowercased,
                    // so the request carries both.
                    val rd = System.currentTimeMillis().toString()
                    val sn = SDcardUtils.getMd5Value("YOUR_MD5_KEY$rd" + "YOUR_MD5_KEY")
                        .lowercase()
                    val iapversion = DataStoreUtils.getSyncData("iapversion", "")!!
                    // Uses the first three decoded characters of the stored IAP version, or "1.0"
                    // when none has been stored.
                    val versionIap = if ("" == iapversion) {
                        "1.0"
                    } else {
                        HexUtil.hexStringToString(iapversion).substring(0, 3)
                    }
                    ApiFactory.create2(OtaVersionApi::class.java)
                        .request(rd, sn, "1.1.2", "android", idd, versionIap)
                        .enqueue(HandleMessageCallback(version, this, activity))
                    SetingActivity.requestVersionFlag = false
                }
            }

            // Stops both timers, then rebuilds the dialog with a fixed version string chosen by
            // device name; any name without BK100 or BK200 gets "1.0.0".
            99 -> {
                SetingActivity.timer2!!.cancel()
                IOSLoad.cancelDialog()
                activity.timer?.cancel()
                activity.initDialog("")
                // chaxunmap is dereferenced with !! here, unlike in the other cases, so this code
                // expects the query map to be filled already.
                val dialogProgress = activity.dialog!!.progressBar
                val devicename = HexUtil.hexStringToString(
                    SetingActivity.chaxunmap!!.get("devname")
                )
                var tempString = ""
                if (devicename != null && devicename.uppercase(Locale.getDefault())
                        .contains("BK100")
                ) {
                    tempString = "1.1.4"
                } else if (devicename != null && devicename.uppercase(Locale.getDefault())
                        .contains("BK200")
                ) {
                    tempString = "1.0.3"
                } else {
                    tempString = "1.0.0"
                }
                activity.dialog!!.show(tempString)

                dialogProgress?.visibility = View.INVISIBLE
                activity.dialog!!.positiveBn.text =
                    activity.getString(R.string.ble_gujian_gengxin)
                Toast.makeText(
                    activity,
                    activity.getString(R.string.ble_gujian_leastone),
                    Toast.LENGTH_SHORT
                ).show()
                // The button starts sendNetWork directly, skipping download and the MD5 check, and
                // then locks itself with the "updating" text.
                activity.dialog!!.positiveBn.setOnClickListener(View.OnClickListener {
                    dialogProgress?.visibility = View.VISIBLE
                    SetingActivity.sendcishu = 0
                    activity.sendNetWork()

                    activity.dialog!!.positiveBn.setClickable(false)
                    activity.dialog!!.positiveBn.setText(activity.getString(R.string.ble_gujian_isupdate))
                })
            }

            // Fills the device and IAP labels from stored hex strings; all failures are swallowed,
            // and it returns early if either view is absent from the current layout.
            100 -> try {
                val devicename = DataStoreUtils.getSyncData("devicename", "")
                val devicename2 = DataStoreUtils.getSyncData("devicename2", "")
                val iapversion = DataStoreUtils.getSyncData("iapversion", "")
                if (activity.findViewById<View>(R.id.devicename) == null ||
                    activity.findViewById<View>(R.id.deviceiap) == null) return
                // Both the device name and the IAP version must be stored; the device label and
                // "bk_device_name" are written only when devicename2 is also present.
                if ("" != devicename && "" != iapversion) {
                    if ("" != devicename2) {
                        DataStoreUtils.putSyncData("bk_device_name",
                            HexUtil.hexStringToString(devicename))
                        activity.findViewById<TextView>(R.id.devicename)!!.text =
                            "Device : " + HexUtil.hexStringToString(devicename)
                    }
                    activity.findViewById<TextView>(R.id.deviceiap)!!.text =
                        "Iap : " + HexUtil.hexStringToString(iapversion)
                }
            } catch (_: Exception) {}

            else -> {}
        }
    }
}
