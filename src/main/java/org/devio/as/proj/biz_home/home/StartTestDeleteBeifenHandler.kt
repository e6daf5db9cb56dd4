/*
 * Drives the test screen of StartTestDeleteBeifenFragment from messages handled on the thread
 * whose Looper this Handler was created on, switching on msg.what. Each code swaps the visible
 * dialog or loading view, starts or stops the fragment's timers, or sends a short command string
 * to the Bluetooth device through SendDataUtils. Codes 1 to 4 run in that order for one test: a
 * charge prompt, a waiting view with timer3, a testing view with timer2 and a background job, then
 * a one-second tick on the list. The handler reads and writes the fragment's fields and its static
 * flags, so it is tied to that fragment's lifetime.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.MainActivity
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.bean.StartTestBean
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.IOSLoad
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import java.util.Timer

/**
 * The no-argument Handler constructor binds to the Looper of the creating thread, so the fragment
 * must build this on the main thread for the view work below to be legal.
 */
class StartTestDeleteBeifenHandler(private val fragment: StartTestDeleteBeifenFragment) : Handler() {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                // Code 1 replaces any earlier dialog reference without dismissing it, then shows
                // the charge prompt with its buttons hidden.
                fragment.dialog = ChargeDialog(fragment.activity)
                fragment.dialog?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setMessage(fragment.getString(R.string.start_message_2))
                        ?.setOnClickBottomListener(CancelClickListener())
                        ?.show()
                fragment.dialog?.setBtnVisableGone()
            }
            2 -> {
                // Code 2 closes the charge prompt, shows the non-cancellable waiting view, and
                // starts timer3.
                fragment.dialog?.dismiss()
                fragment.manager?.getmLoadingDialog()?.setHintMsg(fragment.getString(R.string.start_message_3))
                fragment.manager?.getmLoadingDialog()?.setOnTouchOutside(false)
                fragment.manager?.show(fragment.activity?.fragmentManager)
                fragment.timer3?.start()
            }
            3 -> {
                // timer2 is static on the fragment class, so every instance shares it; code 5 and
                // code 6 cancel this same timer.
                StartTestDeleteBeifenFragment.timer2?.start()
                fragment.manager?.dismiss()
                fragment.manager2?.getmLoadingDialog()?.setHintMsg(fragment.getString(R.string.stand_test_testing))
                fragment.manager2?.getmLoadingDialog()?.setOnTouchOutside(false)
                fragment.manager2?.show(fragment.activity?.fragmentManager)
                // startTestJob runs on GlobalScope, so it is not cancelled when the fragment goes
                // away; the thread-local element carries the tag "launch" into the coroutine.
                val job = GlobalScope.launch(context = fragment.threadLocal.asContextElement(value = "launch")) {
                    startTestJob(fragment)
                }

            }
            4 -> {
                // Code 4 ends the testing view and starts a per-second tick; isrefresh is set
                // before the early return below, so it stays set even when no row is found.
                fragment.isrefresh = true
                fragment.manager2?.dismiss()
                // Only the second visible child of the list is updated; with fewer than two
                // children the handler returns and no timer starts.
                val view = fragment.recyclerView?.getChildAt(1) ?: return
                try {
                    val tv_timer = view.findViewById<View>(R.id.timer) as TextView
                    val tv_detection_time = view.findViewById<View>(R.id.tv_detection_time) as TextView
                    fragment.count = 0
                    // Each code 4 creates a new Timer in timer4 with a zero delay and a 1000 ms
                    // period; the fragment's count is reset to 0 first, and ScheduleTask is given
                    // these two views.
                    fragment.timer4 = Timer()
                    // Any exception from the view lookups, the casts or the scheduling is caught
                    // and dropped, so timer4 may be left unscheduled.
                    fragment.timer4?.schedule(ScheduleTask(fragment=fragment,tv_timer = tv_timer,tv_detection_time=tv_detection_time), 0, 1000)
                } catch (e: Exception) {

                }
            }
            5 -> {
                fragment.dialog = ChargeDialog(fragment.context)
                // Code 5 stops timer2 and hands it this handler, then shows the restart prompt
                // with its buttons visible.
                StartTestDeleteBeifenFragment.timer2?.cancel()
                StartTestDeleteBeifenFragment.timer2?.setHandler(this)

                fragment.dialog?.setMessage(fragment.getString(R.string.start_message_1))
                        ?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setOnClickBottomListener(RestartTestClickListener(fragment))
                        ?.show()
                fragment.dialog?.setButtonVisable()

            }
            6 -> {
                // Code 6 stops the test and replaces any open dialog and the waiting view with the
                // high-voltage warning and a single OK button.
                StartTestDeleteBeifenFragment.timer2?.cancel()
                if (fragment.dialog != null) {
                    if (fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                }
                fragment.manager?.dismiss()

                fragment.dialog = ChargeDialog(fragment.context)
                fragment.dialog?.setMessage(fragment.getString(R.string.voltage_high_str))
                        ?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                        ?.setOnClickBottomListener(ChargeListener4(fragment))
                        ?.show()
                fragment.dialog?.setButtonVisable()
            }

            80 -> {

                // Code 80 does nothing until the fragment holds device parameters.
                if (fragment.deviceParams == null) {
                    return
                }
                // The received-data buffer is emptied before sending "0301", so the reply is not
                // mixed with earlier bytes.
                fragment.charList!!.clear()
                //向蓝牙设备发送 0301 指令
                SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(), fragment.deviceParams!!.getmServiceUuid(), fragment.deviceParams!!.getmWriteUUID(), "0301", "", fragment)
                // startTestJob2 gets this handler, so the job can post later codes back here.
                GlobalScope.launch(context = fragment.threadLocal.asContextElement(value = "launch2")) {
                    startTestJob2(fragment, this@StartTestDeleteBeifenHandler)
                }
            }
            81 -> {
                //保存 MCU 版本并请求固件版本信息
                fragment.charList?.clear()
                // Code 81 carries the MCU version as hex text in msg.obj; it is decoded and stored
                // under SetingFragment.MCUNAME.
                StandTestDeleteFragment.flag = true
                if (fragment.deviceParams != null) {
                    val iapversion = msg.obj as String
                    val mcu_version = HexUtil.hexStringToString(iapversion)
                    DataStoreUtils.putSyncData(SetingFragment.MCUNAME, mcu_version)
                    // requestVersionFlag makes the version query run only once; it is set back to
                    // false after the call is enqueued and stays false until other code sets it
                    // again.
                    if (StandTestDeleteFragment.requestVersionFlag) {
                        // The timestamp is sent along with an MD5 digest of a key built around it,
                        // and the digest is lower-cased before use.
                        val timestamp = System.currentTimeMillis().toString() + ""
                        var md5_key = "MD5_KEY_PLACEHOLDER$timestamp" + "MD5_KEY_PLACEHOLDER"
                        md5_key = SDcardUtils.getMd5Value(md5_key)
                        md5_key = md5_key!!.toLowerCase()
                        // With no stored "iapversion" the query reports "1.0".
                        var version = DataStoreUtils.getSyncData("iapversion", "")
                        if ("" == version) {
                            version = "1.0"
                        } else {
                            // The stored value is hex text, and only the first three characters
                            // are kept. For example, "312E322E35" decodes to "1.2.5" and is sent
                            // as "1.2"; a shorter decoded value is sent whole.
                            version = HexUtil.hexStringToString(version)
                            version = version.take(3)
                        }
                        // The request is asynchronous; VersionCallback gets the MCU version and
                        // this handler so it can post a result code, such as 85 or 86.
                        ApiFactory.create2(OtaVersionApi::class.java).request(timestamp, md5_key, "1.1.2", "android", "1", version)
                                .enqueue(VersionCallback(mcu_version = mcu_version, handler = this))
                        StandTestDeleteFragment.requestVersionFlag = false
                    }

                }

            }

            85 -> {
                // Code 85 marks a firmware update as pending: it shows the red dot on the main
                // activity, saves "hongdian" as true, and restyles the dialog in red.
                fragment.dialog = ChargeDialog(fragment.context)
                (fragment.activity as MainActivity).activityLogic?.hongdian?.visibility = View.VISIBLE
                DataStoreUtils.putSyncData("hongdian", true)
                fragment.dialog?.show()
                fragment.dialog?.setButtonVisable()
                fragment.dialog?.negtiveBn?.text = fragment.resources.getString(R.string.ble_gujian_gengxin)
                fragment.dialog?.negtiveBn?.setBackgroundDrawable(fragment.resources.getDrawable(R.drawable.change_color_red))
                fragment.dialog?.tv_top?.setBackgroundDrawable(fragment.resources.getDrawable(R.drawable.dialog_shape_red))
                fragment.dialog?.iv_ota3?.visibility = View.VISIBLE
                //按系统语言选择提示图片
                val local1 = fragment.activity!!.resources.getConfiguration().locale;
                val current1 = local1.getLanguage();
                if (current1.endsWith("zh")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota5))

                }else if (current1.endsWith("de")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_de))

                }else if (current1.endsWith("ja")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_ja))

                }else if (current1.endsWith("pl")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_pl))

                }else if (current1.endsWith("fa")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_fa))

                }else if (current1.endsWith("ru")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_ru))

                }else if (current1.endsWith("it")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_it))

                }else if (current1.endsWith("fr")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_fr))

                }else if (current1.endsWith("ko")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_ko))

                }else if (current1.endsWith("nl")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_nl))

                }else if (current1.endsWith("pt")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_pt))

                }else if (current1.endsWith("es")){
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota_es))

                }else{
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.ota4))
                }

                fragment.dialog?.messageTv?.text = fragment.resources.getString(R.string.ble_gujian_needgengxin)
                // The update button switches the main activity's tab, closes the dialog, then
                // posts code 95 after 10 ms to the handler of the fragment that is now current.
                fragment.dialog?.negtiveBn?.setOnClickListener{
                    val activity = fragment.activity as MainActivity
                    activity.activityLogic?.setSelect()
                    fragment.dialog?.dismiss()
                    (activity.activityLogic?.fragmentTabView?.currentFragment as SetingFragment).handler.sendEmptyMessageDelayed(95, 10)
                }
            }
            86 -> {
                (fragment.activity as MainActivity).activityLogic?.hongdian?.visibility = View.GONE
                DataStoreUtils.putSyncData("hongdian", false)
            }
            40 -> {
                // Code 40 starts a test only when clickTest is set, then clears the flag, so one
                // request gives one start.
                if (StartTestDeleteBeifenFragment.clickTest) {
                    fragment.onTestClick()
                    StartTestDeleteBeifenFragment.clickTest = false
                }

            }
            51 -> {
                // Code 51 sends "0100" only when device parameters are present.
                if (fragment.deviceParams != null) {
                    SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(), fragment.deviceParams!!.getmServiceUuid(), fragment.deviceParams!!.getmWriteUUID(), "0100", "", fragment)
                }
            }
            97 -> {
                // Code 97 handles a timeout by clearing clickTest, closing every dialog and
                // loading view, and emptying the buffer.
                StartTestDeleteBeifenFragment.clickTest = false
                // The toast appears only while isshow is true; the cleanup below always runs.
                if (StartTestDeleteBeifenFragment.isshow) {
                    Toast.makeText(fragment.activity, fragment.resources.getString(R.string.str_request_timeout), Toast.LENGTH_SHORT).show()

                }

                if (fragment.dialog != null) {
                    if (fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                }
                fragment.manager?.dismiss()
                fragment.manager2?.dismiss()
                fragment.charList?.clear()
                IOSLoad.cancelDialog()
                //首条记录为初始数据时删除，并插入新的记录
                if ("0701" == StartTestDeleteBeifenFragment.messageData) {
                    if (fragment.adapter?.mDatas?.size!! > 0) {
                        // The first row is deleted only if its start time, max, min and interval
                        // parse to 0 and its count parses to 1; a non-numeric field throws here.
                        if (fragment.adapter?.mDatas?.get(0)?.starttime?.toDouble() == 0.0 && fragment.adapter?.mDatas?.get(0)?.batterymax?.toDouble() == 0.0 && fragment.adapter?.mDatas?.get(0)?.batterymin?.toDouble() == 0.0 && fragment.adapter?.mDatas?.get(0)?.batteryinterval?.toDouble() == 0.0 && fragment.adapter?.mDatas?.get(0)?.batterycount?.toDouble() == 1.0) {
                            fragment.mStartTestViewViewDeleteModel!!.delete(fragment.adapter?.mDatas?.get(0))
                        }
                    }
                    // The new record is stamped with the current time and holds 0 in its numeric
                    // fields except for a 1, which keeps at most one such placeholder at the head
                    // after repeated timeouts.
                    val startTestBean = StartTestBean(0, 1000001, CommonUtils.getCurrentTimeFormat(), 0.toString(), 0.toString(), 0.toString(),
                            0.toString(), 0.toString(), 1.toString(), 0.toString())
                    fragment.mStartTestViewViewDeleteModel!!.insert(startTestBean)
                }

            }
            98 -> {
                // Code 98 empties the buffer and then sends "0203" when device parameters are
                // present.
                fragment.charList?.clear()
                if (fragment.deviceParams != null) {
                    SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(), fragment.deviceParams!!.getmServiceUuid(), fragment.deviceParams!!.getmWriteUUID(), "0203", "", fragment)
                }
            }
        }
    }
}
