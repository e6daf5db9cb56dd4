/*
 * Drives the stand-test screen from messages: each `what` code posted to this handler either sends
 * a BLE command to the tester through SendDataUtils, shows or reconfigures the fragment's shared
 * ChargeDialog, or resets test state. State is shared through the fragment's fields, the companion
 * flags on StandTestDeleteFragment (clickTest, flag, flag2, chaXunFlag, requestVersionFlag and the
 * timers), and DataStoreUtils keys such as "hongdian", "lastAutoMac", "isscaning" and "tongyi".
 * Codes chain into one another: 50 and 3 post 85, 81 ends in 85 or 86 (directly when offline, or
 * through UpdateCheckCallback when online), and 97 inserts a placeholder record and then posts 2
 * to start the elapsed-time ticker. Each branch that writes to the device first checks
 * fragment.deviceParams, so no command is sent while it is null.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.MainActivity
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.common.Utils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.IOSLoad
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils

/**
 * Handler() with no Looper argument binds to the Looper of the creating thread, so every branch
 * below runs on that thread and may touch views; the `what` codes are independent commands, and
 * several branches post further codes back to this same handler.
 */
class StandTestDeleteHandler(val fragment: StandTestDeleteFragment ) : Handler() {
    override fun handleMessage(msg: Message) {
        // These locals are shared across branches: hongdian holds the activity's badge view, about
        // holds a detection label for the ticker, and devName holds the name decoded from the
        // query map during the version check.
        var hongdian : ImageView ?=null
        var about: TextView? = null
        var devName: String? = null
        when (msg.what) {
            99 -> {
                // The update prompt is shown only while the fragment reports itself visible;
                // otherwise the message is dropped without touching the dialog.
                if (!StandTestDeleteFragment.isshow) {
                    return
                }
                fragment.dialog?.show()
                fragment.dialog?.setButtonVisable()
                // The negative button's text is set to the firmware-update string, and branch 85
                // later compares against that exact text to tell whether this prompt is already on
                // screen.
                fragment.dialog?.negtiveBn?.text =  fragment.resources.getString(R.string.ble_gujian_gengxin)
                fragment.dialog?.negtiveBn?.setBackgroundDrawable(fragment.resources.getDrawable(
                    R.drawable.change_color_red))
                fragment.dialog?.tv_top?.setBackgroundDrawable(fragment.resources.getDrawable(R.drawable.dialog_shape_red))
                fragment.dialog?.iv_ota3?.visibility = View.VISIBLE
                //获取设备的语言
                val language = fragment.activity!!.resources.configuration.locale.language
                // Picks a localized illustration from the language code's ending, for example "de"
                // gives ota_de and "en" matches none of these, so it falls through to ota4.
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

                fragment.dialog?.messageTv?.text = fragment.resources.getString(R.string.shengjitishi_1)

                // Selects the activity's tab via setSelect and closes the dialog; unlike branch 85
                // this button posts nothing to the settings screen, and any exception from the
                // cast is swallowed.
                fragment.dialog?.negtiveBn?.setOnClickListener {
                    try {
                        (fragment.activity as MainActivity).getActivityLogic()?.setSelect()
                        fragment.dialog!!.dismiss()

                    } catch (e: Exception) {
                    }
                }
            }

            100 -> {

               // Starts a test unconditionally, whereas code 40 starts one only when a click is
               // pending.
               fragment.onTestClick()
            }

            40 -> {
                try {
                    // clickTest works as a one-shot latch: the test starts once and the flag is
                    // cleared, so a repeated 40 does nothing until clickTest is set again.
                    if (StandTestDeleteFragment.clickTest) {
                        fragment.onTestClick()
                        StandTestDeleteFragment.clickTest = false
                    }
                } catch (e: Exception) {
                }
            }
            // Sends command "0601" with msg.obj as its payload; the message must carry a non-null
            // obj, since toString() is called on it.
            50 -> if (fragment.deviceParams != null) {
                // When the update badge is already flagged, the device command is skipped
                // entirely: 85 is posted to show the update prompt, and the loading dialog, timer2
                // and the progress manager are all closed before returning.
                if (DataStoreUtils.getSyncData("hongdian", false)){
                    sendEmptyMessage(85)
                    IOSLoad.cancelDialog()
                    StandTestDeleteFragment.timer2?.cancel()
                    fragment.manager?.dismiss()
                    return
                }
                SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(),
                    "0601",
                    msg.obj.toString(),fragment)
                // The pending click is cleared after the command is sent, so a later 40 will not
                // start the test a second time.
                StandTestDeleteFragment.clickTest = false
            }

            51 -> {
                if (fragment.deviceParams != null) {
                    // Command "0100" carries an empty payload and is only sent when a device is
                    // connected.
                    SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),
                        "0100", "",fragment)
                }
                // Points timer5 back at this handler; this runs even without a connected device.
                StandTestDeleteFragment.timer5?.handler = this
            }
            80 -> {
                if (fragment.deviceParams == null) {
                    return
                }
                // The received-character buffer is emptied before query "0301" goes out, so the
                // reply is collected into a clean list; chaXunFlag marks that a query is in
                // flight.
                fragment.charList!!.clear()
                StandTestDeleteFragment.chaXunFlag = true
                SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(),
                    fragment.deviceParams!!.getmServiceUuid(),
                    fragment.deviceParams!!.getmWriteUUID(),
                    "0301",
                    "",fragment)
                // runChargeCheck runs on GlobalScope with the fragment's threadLocal set to
                // "launch2" for that coroutine; it receives the fragment and this handler.
                GlobalScope.launch(fragment.threadLocal.asContextElement("launch2")) {
                    runChargeCheck(fragment, this@StandTestDeleteHandler)
                }
            }
            85 -> {
                try {
                    // Without an attached activity the cast to MainActivity and the resource
                    // lookups below cannot run, so the message is ignored.
                    if (fragment.activity==null){
                        return
                    }
                    IOSLoad.cancelDialog()
                    // If the dialog is already showing with the update button text set by this
                    // branch or by 99, the prompt is already up and is not rebuilt.
                    if (fragment.dialog != null  && fragment.dialog!!.isShowing) {
                        if (fragment.resources.getString(R.string.ble_gujian_gengxin) ==
                            fragment.dialog?.negtiveBn?.text?.toString()
                        )
                            return
                    }
                    // Shows the activity's update badge and persists "hongdian" = true; branch 50
                    // reads this key to go straight to this prompt, and branch 86 clears it.
                    hongdian = (fragment.activity as MainActivity).getActivityLogic()?.hongdian
                    hongdian?.visibility = View.VISIBLE
                    DataStoreUtils.putSyncData("hongdian",true)
                    fragment.dialog?.show()
                    fragment.dialog?.setButtonVisable()
                    fragment.dialog?.negtiveBn?.text = fragment.resources.getString(R.string.ble_gujian_gengxin)
                    fragment.dialog?.negtiveBn?.setBackgroundDrawable(fragment.resources.getDrawable(
                        R.drawable.change_color_red))
                    fragment.dialog?.tv_top?.setBackgroundDrawable(fragment.resources.getDrawable(R.drawable.dialog_shape_red))
                    fragment.dialog?.iv_ota3?.visibility = View.VISIBLE
                    //获取设备的语言
                    val language = fragment.activity!!.resources.configuration.locale.language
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

                    // The message text differs from branch 99, which uses shengjitishi_1; the
                    // layout and image selection are otherwise the same.
                    fragment.dialog?.messageTv?.text = fragment.resources.getString(R.string.ble_gujian_needgengxin)

                    // Clicking switches the main tab, then treats the current tab fragment as
                    // SetingFragment and posts 95 to its handler after 10 ms, so the switch
                    // happens before that screen reacts.
                    fragment.dialog?.negtiveBn?.setOnClickListener {
                        val mainActivity = fragment.activity as MainActivity
                        mainActivity.getActivityLogic()?.setSelect()
                        fragment.dialog?.dismiss()
                        //此处点击----我要更新-
                        val setingFragment = mainActivity.getActivityLogic()?.fragmentTabView?.getCurrentFragment() as SetingFragment
                        setingFragment.handler.sendEmptyMessageDelayed(95,10)

                    }
                } catch (e: Exception) {
                }
            }
            //--------获取最后一条记录
            86 -> {
                try {
                    // This is the no-update outcome of the version check: the last record is
                    // requested from the device, then the badge is hidden and "hongdian" is stored
                    // as false, undoing what 85 sets.
                    fragment.sendGetLastData()
                    if (fragment.activity==null){
                        return
                    }
                    hongdian = (fragment.activity as MainActivity).getActivityLogic()?.hongdian
                    hongdian?.visibility = View.GONE
                    DataStoreUtils.putSyncData("hongdian",false)
                } catch (e: Exception) {
                }
            }
            81 -> {
                try {
                    // The buffer is cleared and flag is set before the version check; msg.obj must
                    // be a String of hex digits, which is decoded to text and stored under
                    // SetingFragment.MCUNAME.
                    fragment.charList?.clear()
                    StandTestDeleteFragment.flag = true
                    if (fragment.deviceParams != null) {
                        var deviceName = msg.obj as String
                        deviceName = HexUtil.hexStringToString(deviceName)
                        DataStoreUtils.putSyncData(SetingFragment.MCUNAME,deviceName)
                        // requestVersionFlag allows one version check; it is reset after the
                        // online or offline attempt and also in the catch block, so a failure does
                        // not leave it set.
                        if (StandTestDeleteFragment.requestVersionFlag) {
                            devName = HexUtil.hexStringToString(StandTestDeleteFragment.chaxunmap?.get("devname"))
                            if (Utils.isNetConnection(fragment.activity)) {
                                // The request signature is the MD5 of the key, the millisecond
                                // timestamp and the key again, lowercased, so the server receives
                                // both ts and the matching sign.
                                val ts = System.currentTimeMillis().toString()
                                val md5Key = "YOUR_MD5_KEY"
                                val localStr =
                                    md5Key + ts + md5Key
                                var sign = SDcardUtils.getMd5Value(localStr)
                                sign = sign.lowercase()
                                // Maps the decoded device name to a code sent to the server: "1"
                                // by default and for BK100, "2" for BK200 and "3" for KW700. For
                                // example "bk200 pro" uppercases to "BK200 PRO" and yields "2"; a
                                // name containing both BK100 and BK200 yields "1" because that
                                // test comes first.
                                var fromdevice ="1"
                                if (devName?.uppercase(Locale.getDefault())?.contains("BK100") == true){
                                    fromdevice="1"
                                }else if (devName?.uppercase(Locale.getDefault())?.contains("BK200") == true){
                                    fromdevice="2"
                                }
                                else if (devName?.uppercase(Locale.getDefault())?.contains("KW700") == true){
                                    fromdevice="3"
                                }
                                val otaVersionApi = ApiFactory.create2(OtaVersionApi::class.java)
                                // An unset "iapversion" becomes "1.0"; otherwise the stored hex is
                                // decoded and cut to its first three characters, so a decoded
                                // "2.15b" becomes "2.1". A decoded value shorter than three
                                // characters throws, and the catch below resets the flag.
                                var iapversion = DataStoreUtils.getSyncData("iapversion", "") as String
                                if("" == iapversion){
                                    iapversion="1.0"
                                }else{
                                    iapversion = HexUtil.hexStringToString(iapversion)
                                    iapversion = iapversion.substring(0,3)
                                }
                                // The response is handled asynchronously by UpdateCheckCallback,
                                // which receives this handler along with both names.
                                otaVersionApi.request(ts, sign, "1.1.2", "android", fromdevice,iapversion).
                                enqueue(UpdateCheckCallback(deviceName,this,fragment,devName))
                            } else {
                                //没有网络，判断硬件库存更新
                                if (fragment.NoNetWorkUpdate(deviceName,devName!!)) {
                                    sendEmptyMessage(85)
                                } else {
                                    sendEmptyMessage(86)
                                }
                            }
                            StandTestDeleteFragment.requestVersionFlag = false
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("data", "version check failed", e)
                    StandTestDeleteFragment.requestVersionFlag = false
                }
            }
            //-------执行onDisconnected
            87 -> {
                // Nothing is done while the settings screen reports itself shown.
                if (SetingFragment.isshowfrage) {
                    return
                }
                // With no device parameters there is nothing to record; the reconnect timer is
                // cancelled and "lastAutoMac" is set to "B3:00", the same value branch 96 checks
                // for.
                if (fragment.deviceParams == null) {
                    StandTestDeleteFragment.timer?.cancel()
                    DataStoreUtils.putSyncData("lastAutoMac","B3:00")
                    return
                }
                //当前设备不在失败名单中时，记入第一个空位
                var `in` = 0
                for (s in StandTestDeleteFragment.mConnectFailName) {
                    if (TextUtils.isEmpty(s)) {
                        StandTestDeleteFragment.mConnectFailName[`in`] = fragment.deviceParams!!.getmDevice()!!.mac
                        break
                    } else if (s!!.contains(fragment.deviceParams!!.getmDevice()!!.mac)) {
                        break
                    }
                    `in`++
                }
                DataStoreUtils.putSyncData("lastAutoMac","B3:00")
                Log.i("data","onDisConnected=onDisConnected11111")
                // Every BLE connection is dropped, not just the current device.
                BleManager.getInstance().disconnectAllDevice()

                // Any running counter is cancelled before a new MyCounter(500L, 10L) replaces it,
                // so only one counter is live at a time.
                if (StandTestDeleteFragment.timer!=null) {
                    StandTestDeleteFragment.timer!!.cancel()
                }
                StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500L, 10L)
                StandTestDeleteFragment.timer!!.start()
                IOSLoad.cancelDialog()
            }
            //--------隐私政策同意弹窗
            95 -> {
                try {
                    // Consent dialog: "tongyi" is stored as false as soon as it is shown and
                    // becomes true only through the negative button, which also calls
                    // checkPermissions; the positive button just closes the dialog.
                    fragment.dialog?.show()
                    fragment.dialog?.setButtonVisable()
                    fragment.dialog?.negtiveBn?.text = fragment.resources.getString(R.string.china_tongyi_1)
                    fragment.dialog?.iv_ota3?.visibility = View.GONE
                    fragment.dialog?.positiveBn?.visibility= View.VISIBLE
                    fragment.dialog?.positiveBn?.text = fragment.resources.getString(R.string.china_tongyi_2)
                    fragment.dialog?.messageTv?.text = fragment.resources.getString(R.string.china_tongyi_3)
                    DataStoreUtils.putSyncData("tongyi",false)
                    fragment.dialog?.negtiveBn?.setOnClickListener {
                        fragment.dialog?.dismiss()
                        fragment.checkPermissions()
                        DataStoreUtils.putSyncData("tongyi",true)
                    }
                    fragment.dialog?.positiveBn?.setOnClickListener {
                        fragment.dialog?.dismiss()
                    }
                    fragment.dialog?.iv_look?.visibility= View.VISIBLE
                    var urlstr ="";
                    // The policy page is a bundled asset, Chinese or English depending on
                    // fragment.isZh; it opens through the "/telbenex/officalwebsite" route with
                    // the page title and file path as extras.
                    if (fragment.isZh(fragment.activity!!)) {
                        urlstr = "file:///android_asset/privacypolicy.html"
                    } else {
                        urlstr = "file:///android_asset/privacypolicy_en.html"
                    }
                    val finalUrlstr = urlstr
                    fragment.dialog?.iv_look?.setOnClickListener {
                        ARouter.getInstance().
                        build("/telbenex/officalwebsite").
                        withString("navtitile",fragment.resources.getString(R.string.about_privacy_policy))
                            .withString("filepath",finalUrlstr).navigation()
                    }
                } catch (e: Exception) {
                }
            }
            //--------购买提示弹窗
            96 -> {
                val currentTime = Date()
                // The purchase prompt is considered only when "lastAutoMac" equals "B3:00", which
                // is also the default when the key is unset.
                if ("B3:00" != DataStoreUtils.getSyncData("lastAutoMac","B3:00")) {
                    return
                }
                currentTime.compareTo(SDcardUtils.fixedDate())
                // The prompt shows only while "isscaning" is true and resets it to false, so each
                // time the flag is set it appears once; any dialog already showing and the
                // progress manager are closed first.
                if (DataStoreUtils.getSyncData("isscaning", false)) {
                    if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                    fragment.manager?.dismiss()
                    fragment.dialog?.show()
                    fragment.dialog?.setButtonVisable()
                    fragment.dialog?.negtiveBn?.text = fragment.getString(R.string.str_buy1)
                    fragment.dialog?.negtiveBn?.setBackgroundDrawable(fragment.resources.getDrawable(
                        R.drawable.change_color_btn))
                    fragment.dialog?.tv_top?.setBackgroundDrawable(fragment.resources.getDrawable(R.drawable.dialog_shape_top))
                    fragment.dialog?.iv_ota3?.visibility = View.VISIBLE
                    fragment.dialog?.iv_ota3?.setImageDrawable(fragment.resources.getDrawable(R.mipmap.iv_buy))
                    fragment.dialog?.messageTv?.text = fragment.getString(R.string.str_buy2)
                    // The button closes the dialog and opens the product page through the same web
                    // route used for the privacy policy.
                    fragment.dialog?.negtiveBn?.setOnClickListener {
                        fragment.dialog?.dismiss()
                        ARouter.getInstance().
                        build("/telbenex/officalwebsite").
                        withString("navtitile",fragment.getString(R.string.str_buy3))
                            .withString("filepath","https://store.example/product/battery-tester.html")
                            .navigation()
                    }
                    DataStoreUtils.putSyncData("isscaning",false)
                }
            }
            97 -> {
                // Timeout recovery: dialogs and loading are closed, the buffer is cleared, the
                // test flags return to their idle values and a timeout toast is shown, with any
                // toast failure ignored.
                if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                    fragment.dialog!!.dismiss()
                }
                fragment.manager?.dismiss()
                fragment.charList?.clear()
                IOSLoad.cancelDialog()
                StandTestDeleteFragment.clickTest = false
                StandTestDeleteFragment.flag = true
                StandTestDeleteFragment.flag2=true
                try {
                    Toast.makeText(fragment.activity, fragment.resources.getString(R.string.str_request_timeout),
                        Toast.LENGTH_SHORT).show()
                }
                catch (e:java.lang.Exception){}
                // Unlike the other steps, this check sits outside any try, so a null adapter or
                // null data list throws here.
                if (fragment.adapter?.mDatas?.size!! > 0) {

                    //首条记录仍是进度0、状态-1的占位记录时删掉
                    if (fragment.adapter?.mDatas?.get(0)?.baifenprogress?.toInt() == 0 &&
                        fragment.adapter?.mDatas?.get(0)?.batterystatus?.toInt() == -1){
                        fragment.mStandTestViewViewDeleteModel!!.delete(fragment.adapter?.mDatas?.get(0))
                    }
                }
                // The stored battery title supplies the placeholder's startvoltage: the part after
                // the first slash is kept, so "A/B/C" gives "B", and a title with no slash gives
                // "CCA".
                var sxTitle  = DataStoreUtils.
                getSyncData("select_batterytitle",fragment.getString(R.string.stand_select_battery))as String
                if(sxTitle.contains("/")){
                    sxTitle = sxTitle.split("/")[1]
                }else{
                    sxTitle="CCA"
                }
                // A fresh placeholder record (progress "0", status "-1") is inserted so the list
                // again shows one empty row, which is the same shape the check above deletes on
                // the next timeout.
                val str1 = StandTestBean(qid = 0,
                    userid = 1,
                    systemTime = CommonUtils.getCurrentTimeFormat(),
                    baifenprogress = "0",
                    batterystatus =  "-1",
                    voltagejianceprogress = "0",
                    voltageguanlijianceprogress = "0",
                    currentguanlijianceprogress = "0",
                    tempretejianceprogress = "0",
                    startvoltage = sxTitle,
                    saoyiprogress="0")
                fragment.currentdatalist.clear()
                fragment.mStandTestViewViewDeleteModel!!.insert(str1)
                // After 300 ms code 2 starts the elapsed-time ticker on the list row, and command
                // "0203" is then re-sent if a device is connected.
                sendEmptyMessageDelayed(2,300)

                if (fragment.deviceParams != null) {
                    SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),
                        "0203", "",fragment)
                }
            }
            //---------再次请求
            98 -> {
                // Retry: shows a loading spinner, clears the buffer, marks a query in flight and
                // re-sends "0203"; isConnnectFanhui is set only when the command is actually sent.
                if (fragment.activity != null) {
                    IOSLoad.Builder(fragment.activity!!).show()
                }
                fragment.charList?.clear()
                StandTestDeleteFragment.chaXunFlag = true
                StandTestDeleteFragment.flag = true
                if (fragment.deviceParams != null) {
                    SendDataUtils.writeSendDataNew(fragment.deviceParams!!.getmDevice(),
                        fragment.deviceParams!!.getmServiceUuid(),
                        fragment.deviceParams!!.getmWriteUUID(),"0203","",fragment)
                    StandTestDeleteFragment.isConnnectFanhui = true
                }
            }
            1 -> {
                // Closes the progress manager and shows a notice; a failing toast is ignored.
                fragment.manager?.dismiss()
                try {
                    Toast.makeText(fragment.activity, fragment.getString(R.string.stand_test_xian_no),Toast.LENGTH_SHORT).show()
                }
                catch (e:java.lang.Exception){}
            }
            //--------开始检测，bar移动
            2 -> {
                try {
                    // Starts a test display: the refresh flag is set, loading is closed and
                    // fragment.count is reset to 0 before the ticker starts.
                    fragment.isrefresh=true
                    fragment.manager?.dismiss()
                    IOSLoad.cancelDialog()
                    fragment.count=0
                    var view: View? = null
                    if (fragment.recyclerView != null) {
                        // The list child at index 1 is the row whose labels the ticker updates; if
                        // the list is missing or has fewer than two children, no ticker is
                        // started.
                        view = fragment.recyclerView?.getChildAt(1)
                    }
                    if (view == null) {
                        return
                    }
                    about = view.findViewById<View>(R.id.tv_detection_about) as TextView
                    val timeTv = view.findViewById<View>(R.id.tv_detection_time) as TextView
                    // Any previous Timer is cancelled before a new one is scheduled, so only one
                    // ElapsedTimerTask runs; it fires immediately and then every 1000 ms on the
                    // Timer's own thread.
                    fragment.timer4?.cancel()
                    fragment.timer4 = Timer()
                    fragment.timer4?.schedule(ElapsedTimerTask(fragment,about, timeTv), 0, 1000)
                } catch (e: Exception) {
                }
            }
            //-----电压不稳定，请重新测量
            5 -> {
                try {
                    // Branches 5, 4 and 6 share one pattern: close any visible dialog and the
                    // progress manager, then replace fragment.dialog with a new ChargeDialog
                    // showing one message and an OK button. They differ only in the message and
                    // the click listener class.
                    if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                    fragment.manager?.dismiss()
                    // Replacing fragment.dialog here means later branches such as 85 and 95
                    // configure this new dialog rather than the earlier one.
                    fragment.dialog = ChargeDialog(fragment.activity)
                    fragment.dialog?.setMessage(fragment.getString(R.string.battery_voltage_nostable))
                        ?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                        ?.setOnClickBottomListener(ClearCharListNegativeClickListener(fragment))
                        ?.show()
                    fragment.dialog?.setButtonVisable()
                } catch (e: Exception) {
                }
            }
            4 -> {
                try {
                    if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                    fragment.manager?.dismiss()
                    fragment.dialog = ChargeDialog(fragment.activity)
                    fragment.dialog?.setMessage(fragment.getString(R.string.str_stand_1))
                        ?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                        ?.setOnClickBottomListener(ClearCharListNegativeClickListener2(fragment))
                        ?.show()
                    fragment.dialog?.setButtonVisable()
                } catch (e: Exception) {
                }
            }
            6 -> {
                try {
                    if (fragment.dialog != null && fragment.dialog!!.isShowing) {
                        fragment.dialog!!.dismiss()
                    }
                    fragment.manager?.dismiss()
                    fragment.dialog = ChargeDialog(fragment.activity)
                    fragment.dialog?.setMessage(fragment.getString(R.string.voltage_high_str))
                        ?.setTitle(fragment.getString(R.string.charge_title))
                        ?.setNegtive(fragment.getString(R.string.dialog_text_ok))
                        ?.setOnClickBottomListener(ClearCharListNegativeClickListener3(fragment))
                        ?.show()
                    fragment.dialog?.setButtonVisable()
                } catch (e: Exception) {
                }
            }
            3 -> {
                // Closes the progress manager and then raises the firmware-update prompt through
                // branch 85.
                fragment.manager?.dismiss()

                sendEmptyMessage(85)
            }
        }
    }
}
