/*
 * Runs the settings screen's firmware-update flow on a Handler, turning numeric message codes into
 * dialog updates, Bluetooth commands and network calls for the owning SetingFragment. A version
 * string posted as code 98 is shown, stored under SetingFragment.MCUNAME and, while
 * requestVersionFlag is set, sent with the device family to OtaVersionApi. Code 14 compares a
 * reported version with a per-family threshold to decide whether to offer an update. Codes 2, 3
 * and 4 drive the download dialog, its progress and a checksum check, and codes 11 and 18 write
 * the "0301" command before starting a coroutine. Every branch shares static fields on
 * SetingFragment (charList, chaxunmap, isshougong, flag) with the fragment.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.IOSLoad
import java.io.File
import java.util.Objects
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils

/**
 * The no-argument Handler constructor binds to the Looper of the thread that creates this object,
 * so every branch below runs there. Each branch touches owner's views, dialog or device
 * parameters, so the fragment is expected to still be attached when a message arrives.
 */
class SetingFragmentHandler(private val owner: SetingFragment) : Handler() {

    companion object {
        // salt for the version request signature
        private const val KEY = "MD5_KEY_PLACEHOLDER"
    }

    /**
     * Codes without a branch fall into the empty else and are dropped.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Codes 1 and 9 only close the loading dialog, and any exception from that is
            // swallowed.
            1 ->
                try {
                    IOSLoad.cancelDialog()
                } catch (e: Exception) {
                }
            9 ->
                try {
                    IOSLoad.cancelDialog()
                } catch (e: Exception) {
                }
            100 -> {
                try {
                    // All three stored values are hex strings, and HexUtil decodes them before
                    // they are shown.
                    val devicename = DataStoreUtils.getSyncData("devicename", "")
                    //当前升级到的版本
                    val iapversion = DataStoreUtils.getSyncData("iapversion", "")
                    val uniqueid = DataStoreUtils.getSyncData("devicename2", "")
                    // The elvis returns leave the handler before any text is set if the view lacks
                    // either TextView. requireView throws when the fragment has no view, and the
                    // surrounding catch absorbs that.
                    owner.requireView().findViewById<TextView>(R.id.devicename) ?: return
                    owner.requireView().findViewById<TextView>(R.id.deviceiap) ?: return
                    // Both values must be non-empty. The device line is set only when devicename2,
                    // uppercased, contains KONNWEI, while the Iap line is set whenever this outer
                    // check passes.
                    if (!"".equals(devicename) && !"".equals(iapversion)) {

                        if (!"".equals(uniqueid)) {
                            if (uniqueid.toUpperCase().contains("KONNWEI")) {
                                owner.requireView().findViewById<TextView>(R.id.devicename).text =
                                    "Device : ${HexUtil.hexStringToString(devicename)}"
                            }
                        }
                        owner.requireView().findViewById<TextView>(R.id.deviceiap).text =
                            "Iap : ${HexUtil.hexStringToString(iapversion)}"
                    }
                } catch (e: Exception) {
                }
            }
            12 -> {
                owner.setHongdianGone()
                IOSLoad.cancelDialog()
                // The decoded devname picks the default used when MCUNAME holds nothing stored,
                // testing BK100, BK200 and KW700 in that order. BK100 and an unmatched name both
                // fall back to "1.1.4". A null chaxunmap leaves contains null, so every test is
                // false.
                var isKontor2 = false
                val contains =
                    HexUtil.hexStringToString(SetingFragment.chaxunmap?.get("devname"))
                if (contains?.uppercase()?.contains("BK100") == true)
                    isKontor2 = true
                //最新固件版本
                val nowVersion: String
                if (isKontor2) {
                    nowVersion = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, "1.1.4")
                } else {
                    isKontor2 =
                        contains?.uppercase()?.contains("BK200") == true
                    if (isKontor2) {
                        nowVersion = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, "1.0.3")
                    } else {
                        isKontor2 =
                            contains?.uppercase()?.contains("KW700") == true
                        if (isKontor2) {
                            nowVersion =
                                DataStoreUtils.getSyncData(SetingFragment.MCUNAME, "1.0.0")
                        } else {
                            nowVersion =
                                DataStoreUtils.getSyncData(SetingFragment.MCUNAME, "1.1.4")
                        }
                    }
                }
                // Only the first five characters are shown, so a stored "1.0.3-x" displays
                // "1.0.3". A value shorter than five characters makes substring throw.
                owner.tvDeviceName!!.setText(
                    nowVersion.trim()
                        .toString().substring(0, 5).toString()
                )
                owner.dialog?.messageTv?.text = owner.getString(R.string.ble_gujian_upgraded)
                owner.dialog?.positiveBn?.text =
                    owner.getString(R.string.ble_gujian_upgraded)
                owner.dialog?.positiveBn?.isClickable =
                    true
                // On the completion dialog the button closes both this dialog and the loading
                // dialog.
                owner.dialog?.positiveBn?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (owner.dialog != null) owner.dialog!!.dismiss()
                        IOSLoad.cancelDialog()
                    }
                })
                owner.dialog?.show()
            }
            18 -> {
                IOSLoad.cancelDialog()
                // Without device parameters nothing is written and no coroutine starts.
                if (owner.deviceParams == null) return
                SetingFragment.charList!!.clear()
                SendDataUtils.writeSendDataNew(
                    owner.deviceParams!!.getmDevice(),
                    owner.deviceParams!!.getmServiceUuid(),
                    owner.deviceParams!!.getmWriteUUID(),
                    "0301",
                    "",
                    owner
                )
                // asContextElement sets owner.threadLocal to "launch2" on whichever thread resumes
                // the coroutine, for as long as it runs.
                GlobalScope.launch(owner.threadLocal.asContextElement("launch2")) {
                    handleMessageJob2(this@SetingFragmentHandler)
                }
            }
            6 -> {// 已经是最新版本
                IOSLoad.cancelDialog()
                try {
                    Toast.makeText(owner.activity, owner.getString(R.string.ble_is_new), Toast.LENGTH_SHORT)
                        .show()
                } catch (e: Exception) {
                }
            }
            // Download failed: the button restarts the process through doOtaUpdate and then closes
            // the dialog.
            5 -> {
                owner.dialog?.messageTv?.text = owner.getString(R.string.ble_gujian_downloadfail)
                owner.dialog?.progressBar?.visibility = View.INVISIBLE
                owner.dialog?.positiveBn?.text =
                    owner.getString(R.string.ble_gujian_downloadfail)
                owner.dialog?.positiveBn?.isClickable = true
                owner.dialog?.positiveBn?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        owner.doOtaUpdate()
                        if (owner.dialog != null) owner.dialog!!.dismiss()
                    }
                })
            }
            8 -> {// 正在升级
                // The button stays disabled while the upgrade runs, until code 5, 10 or 12 makes
                // it clickable again.
                owner.dialog?.positiveBn?.isClickable = false
                owner.dialog?.positiveBn?.text = owner.getString(R.string.ble_gujian_isupdate)
            }
            97 -> {
                owner.doOtaUpdate()
            }
            2 -> {
                // 下载固件的提示框
                IOSLoad.cancelDialog()
                // A new dialog is built first, so the later dialog?. calls act on it. The version
                // in msg.obj is appended to the message only when isshougong is true.
                owner.initDialog("")
                //固件的版本信息
                val version = msg.obj
                owner.dialog?.progressBar?.visibility = View.INVISIBLE
                owner.dialog?.positiveBn?.text =
                    owner.getString(R.string.ble_gujian_gengxin)
                if (SetingFragment.isshougong) {
                    owner.dialog?.messageTv?.text = (owner.getString(R.string.ble_gujian_needgengxin)
                            + version)
                }

                owner.dialog?.positiveBn?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        owner.dialog?.progressBar?.visibility = View.VISIBLE
                        // The retry count is reset and btn_click_button is set before download()
                        // runs.
                        SetingFragment.sendcishu = 0
                        SetingFragment.btn_click_button = true

                        owner.download()
                    }
                })
            }
            4 ->                             // 固件下载完成后
                if (owner.strArray[3] != null && !"".equals(owner.strArray[3])) {
                    val cipherText = owner.strArray[3]
                    val bin = SDcardUtils.getFileMd53(File(owner.getFilePath()))
                    if (bin.equals(cipherText)) {
                        owner.sendNetWork()
                    } else {
                        owner.doOtaUpdate()
                    }
                } else {
                    owner.sendNetWork()
                }
            3 -> {// 固件下载百分比进度
                // arg1 is a percentage and arg2 a stage. For example, arg1 = 40 with arg2 = 1
                // shows the ble_gujian_loading text followed by "40%", while stage 2 uses
                // ble_gujian_upgrading and a space. Other stages only move the bar.
                val progress = msg.arg1
                val filestatus = msg.arg2
                val progressBar = owner.dialog?.findViewById<ProgressBar>(R.id.progesss2)
                progressBar?.setProgress(progress)
                if (1 == filestatus) {
                    owner.dialog?.progressBar?.visibility = View.VISIBLE
                    owner.dialog?.messageTv?.text =
                        owner.getString(R.string.ble_gujian_loading) + progress + "%"
                } else if (2 == filestatus) {
                    owner.dialog?.progressBar?.visibility = View.VISIBLE
                    owner.dialog?.messageTv?.text =
                        owner.getString(R.string.ble_gujian_upgrading) + " " + progress + "%"
                } else {
                    // Stage 3 clears the receive buffer, updates both flags and posts code 88 to
                    // this handler after 500 ms.
                    if (3 == filestatus) {
                        SetingFragment.charList!!.clear()
                        SetingFragment.flag = false
                        SetingFragment.connectFlagSucesss = true
                        sendEmptyMessageDelayed(
                            88,
                            500
                        )
                    }
                }
            }
            // Unlike code 5, the failure button here only dismisses the dialog and offers no
            // retry.
            10 -> {
                owner.dialog?.messageTv?.text = owner.getString(R.string.ble_gujian_updatefail)
                owner.dialog?.positiveBn?.text =
                    owner.getString(R.string.ble_gujian_updatefail)
                owner.dialog?.positiveBn?.isClickable = true
                owner.dialog?.progressBar?.visibility = View.INVISIBLE
                owner.dialog?.positiveBn?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (owner.dialog != null) owner.dialog!!.dismiss()
                    }
                })
            }
            // Writes "0203" only when device parameters exist. It clears charList null-safely,
            // unlike codes 11 and 18.
            88 -> {
                if (owner.deviceParams != null) {
                    SetingFragment.charList?.clear()
                    SendDataUtils.writeSendDataNew(
                        owner.deviceParams!!.getmDevice(),
                        owner.deviceParams!!.getmServiceUuid(),
                        owner.deviceParams!!.getmWriteUUID(),
                        "0203",
                        "",
                        owner
                    )
                }
            }
            11 -> {// 传软升指令
                IOSLoad.cancelDialog()
                SetingFragment.charList!!.clear()
                // This branch has no null check on deviceParams, unlike code 18. It writes the
                // same "0301" command, cancels StandTestDeleteFragment.timer5 if set, and runs
                // handleMessageJob1 with the thread-local value "launch".
                SendDataUtils.writeSendDataNew(
                    owner.deviceParams!!.getmDevice(),
                    owner.deviceParams!!.getmServiceUuid(),
                    owner.deviceParams!!.getmWriteUUID(),
                    "0301",
                    "",
                    owner
                )
                if (StandTestDeleteFragment.timer5 != null) StandTestDeleteFragment.timer5!!.cancel()
                GlobalScope.launch(owner.threadLocal.asContextElement("launch")){
                    handleMessageJob1(this@SetingFragmentHandler, owner)
                }
            }
            13 -> {
                SetingFragment.charList!!.clear()
                // Clearing isshougong means a later code 2 leaves the version text out of the
                // dialog message.
                SetingFragment.isshougong = false
                owner.doOtaUpdateRukou("1")
            }
            14 ->                            // 检查更新版本
            {
                IOSLoad.cancelDialog()
                val intVersion = msg.obj as String
                // Dots are removed and the digits parsed, so "1.0.2" becomes 102. Input that is
                // not numeric after this throws NumberFormatException.
                val intIntVersion =
                    intVersion.replace(".", "").toInt()
                val aa: Int
                val contains =
                    HexUtil.hexStringToString(SetingFragment.chaxunmap?.get("devname"))
                var isKontor2 = false
                if (contains?.uppercase()?.contains("BK100") == true)
                    isKontor2 = true
                //最新固件版本
                if (isKontor2) {
                    // Thresholds are 114 for BK100, 103 for BK200, and 100 for KW700 and any other
                    // name.
                    aa = "1.1.4".replace(".", "").toInt()
                } else {
                    isKontor2 =
                        contains?.uppercase()?.contains("BK200") == true
                    if (isKontor2) {
                        aa = "1.0.3".replace(".", "").toInt()
                    } else {
                        isKontor2 =
                            contains?.uppercase()?.contains("KW700") == true
                        if (isKontor2) {
                            aa =
                                "1.0.0".replace(".", "").toInt()
                        } else {
                            aa =
                                "100".toInt()
                        }
                    }
                }
                // A stored "update1" of true shows the button whatever the version. Otherwise a
                // BK200 reporting "1.0.2" gets 103 > 102 and the button, while one reporting
                // "1.0.3" gets code 6.
                if (DataStoreUtils.getSyncData("update1", false)) {
                    owner.ShowOtaButton()
                } else if (aa > intIntVersion) {
                    owner.ShowOtaButton()
                } else {
                    // 已经是最新版本
                    sendEmptyMessage(6)
                }
            }
            16 -> {
                owner.sendNetWork()
            }
            96 -> {
                owner.setHongdianGone()
            }
            95 -> {
                owner.setHongdianVisable()
            }
            98 -> {
                // msg.obj must be a hex String. The decoded text is shown cut to five characters
                // and stored whole under MCUNAME, where code 12 later reads it.
                var cc = HexUtil.hexStringToString(msg.obj as String)
                owner.tvDeviceName!!.text =
                    cc.trim().substring(0, 5)
                DataStoreUtils.putSyncData(SetingFragment.MCUNAME, cc)
                if (SetingFragment.requestVersionFlag) {
                    val contains =
                        HexUtil.hexStringToString(SetingFragment.chaxunmap?.get("devname"))

                    // The family code defaults to "1". BK200 gives "2" and KW700 gives "3".
                    var isKontonBk: String = "1"
                    if (contains?.uppercase()?.contains("BK100") == true)
                        isKontonBk = "1"
                    else
                    {
                        if(contains?.uppercase()?.contains("BK200") == true)
                            isKontonBk = "2"
                        else
                        {
                            if(contains?.uppercase()?.contains("KW700") == true)
                            isKontonBk = "3"
                        }
                    }
                    // The same timestamp string is sent as fileNumber and hashed between two
                    // copies of KEY, and the lowercased MD5 becomes sign.
                    val time = System.currentTimeMillis()
                    val temp = "" + time
                    val md5 = SDcardUtils.getMd5Value("${KEY}${temp}${KEY}").lowercase()
                    val iapversion = DataStoreUtils.getSyncData("iapversion", "")
                    val iapversionUpdate: String
                    // With no stored iapversion "1.0" is sent. Otherwise the first three decoded
                    // characters are sent, so "1.2.0" becomes "1.2".
                    if ("".equals(iapversion)) {
                        iapversionUpdate = "1.0"
                    } else {
                        //iap 当前升级到的版本
                        val ap = HexUtil.hexStringToString(iapversion)
                        iapversionUpdate = ap.substring(0, 3)
                    }
                    // The response goes to VersionCompareCallback, which receives the decoded
                    // version and this handler.
                    ApiFactory
                        .create2(OtaVersionApi::class.java)
                        .request(
                            fileNumber = temp,
                            sign = md5,
                            otaversion = "1.1.2",
                            hardwarevers = "android",
                            shorts = isKontonBk,
                            iapversion = iapversionUpdate
                        ).enqueue(VersionCompareCallback(cc,this@SetingFragmentHandler))
                    // The flag is cleared right after enqueueing, whatever the outcome. Later code
                    // 98 messages then only refresh the display and stored name until something
                    // sets the flag again.
                    SetingFragment.requestVersionFlag = false
                }
            }
            else -> {}
        }
    }
}
