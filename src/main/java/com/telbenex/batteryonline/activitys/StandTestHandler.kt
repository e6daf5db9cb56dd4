/*
 * Routes numbered messages to reactions on a StandTestActicity, running each one on the thread
 * that owns this handler's looper. The cases read and write fields on the activity instance and
 * static fields on StandTestActicity, such as clickTest, flag, receiveRecord, requestVersionFlag,
 * the timers and actemp, so their effect depends on the order the messages arrive. Several cases
 * send BLE commands through SendDataUtils.writeSendDataNew, with the activity as the write/notify
 * callback. Others build ChargeDialog or CaijiDialog popups, redraw the voltage chart, or post
 * follow-up messages such as 2, 85 and 86 back to this same handler. Flags stored in
 * DataStoreUtils ("hongdian", "tongyi", "lastAutoMac", "isscaning") carry state between cases and
 * across launches.
 */
package com.telbenex.batteryonline.activitys

import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.utils.HexUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.common.Utils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.CaijiDialog
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.CustomToast
import com.telbenex.batteryonline.view.IOSLoad
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

/**
 * Keeps a direct reference to the activity. No Looper is passed, so the handler binds to the
 * looper of the thread that constructs it. The view, toast and dialog work below expects that
 * thread to be the UI thread.
 */
class StandTestHandler(private val activity:StandTestActicity): Handler() {
    /**
     * Codes not listed below are ignored. Many branches catch and discard every Exception so a
     * failed step is silent. Branches without a surrounding try, such as 7, 9, 50, 87 and 97, let
     * an exception propagate out of handleMessage.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Closes the progress manager and shows a short toast. The try covers the actemp!!
            // dereference, so a null actemp only loses the toast.
            1 -> {
                activity.manager?.dismiss()
                try {
                    Toast.makeText(StandTestActicity.actemp!!,activity.getString(R.string.stand_test_xian_no),Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                }
            }
            // Marks the list for refresh, resets count, and restarts the blink task on the
            // RecyclerView child at index 1. When fewer than two children are laid out, getChildAt
            // returns null and the branch ends before touching timer4.
            2 -> try {
                activity.isrefresh = true
                if (activity.manager != null) {
                    activity.manager!!.dismiss()
                }
                IOSLoad.cancelDialog()
                activity.count = 0
                val view = activity.recyclerView?.getChildAt(1)
                    ?: return
                val chargeRemaingTimeTVNew = view.findViewById<View>(R.id.tv_charge_time) as TextView
                val detectionTimeNew = view.findViewById<View>(R.id.tv_detection_time) as TextView
                // A cancelled java.util.Timer cannot take new tasks, so a fresh Timer replaces it.
                // Cancelling first keeps only one ColorBlinkTask ticking every 1000 ms on these
                // two TextViews.
                activity.timer4?.cancel()
                activity.timer4 = Timer()
                activity.timer4?.schedule(ColorBlinkTask(activity,chargeRemaingTimeTVNew, detectionTimeNew), 0, 1000)
            } catch (e: Exception) {
            }
            // Cases 4, 5 and 6 share one shape: close whatever dialog and manager are visible,
            // then build a new ChargeDialog on actemp with its own message and dismiss-listener
            // class. The old dialog is dismissed before the field is overwritten, so it is not
            // left on screen without a reference.
            4 -> try {
                if (activity.dialog != null) {
                    if (activity.dialog!!.isShowing) {
                        activity.dialog!!.dismiss()
                    }
                }
                if (activity.manager != null) {
                    activity.manager!!.dismiss()
                }
                activity.dialog = ChargeDialog(StandTestActicity.actemp!!)
                activity.dialog?.setMessage(activity.getString(R.string.str_stand_1))?.setTitle(
                    activity.getString(
                        R.string.charge_title
                    )
                )?.setNegtive(
                    activity.getString(
                        R.string.dialog_text_ok
                    )
                )?.setOnClickBottomListener(ChargeDialogDismissListener(activity))?.show()
                // Called after show(), so it acts on the dialog already on screen.
                activity.dialog?.setButtonVisable()
            } catch (e: Exception) {
            }
            // Same flow as case 4, with the unstable-voltage message and
            // ChargeDialogDismissListener2 handling the button.
            5 -> try {
                if (activity.dialog != null) {
                    if (activity.dialog!!.isShowing) {
                        activity.dialog!!.dismiss()
                    }
                }
                if (activity.manager != null) {
                    activity.manager!!.dismiss()
                }
                activity.dialog = ChargeDialog(StandTestActicity.actemp!!)
                activity.dialog?.setMessage(activity.getString(R.string.battery_voltage_nostable))?.setTitle(
                    activity.getString(
                        R.string.charge_title
                    )
                )?.setNegtive(
                    activity.getString(
                        R.string.dialog_text_ok
                    )
                )?.setOnClickBottomListener(ChargeDialogDismissListener2(activity))?.show()
                activity.dialog?.setButtonVisable()
            } catch (e: Exception) {
            }
            // Same flow again, with the voltage-too-high message and ChargeDialogDismissListener3.
            6 -> try {
                if (activity.dialog != null) {
                    if (activity.dialog!!.isShowing) {
                        activity.dialog!!.dismiss()
                    }
                }
                if (activity.manager != null) {
                    activity.manager!!.dismiss()
                }
                activity.dialog = ChargeDialog(StandTestActicity.actemp!!)
                activity.dialog?.setMessage(activity.getString(R.string.voltage_high_str))?.setTitle(
                    activity.getString(
                        R.string.charge_title
                    )
                )?.setNegtive(
                    activity.getString(
                        R.string.dialog_text_ok
                    )
                )?.setOnClickBottomListener(ChargeDialogDismissListener3(activity))?.show()
                activity.dialog?.setButtonVisable()
            } catch (e: Exception) {
            }
            // Rebuilds the chart from valueList. The pieces are concatenated, split on '|', and
            // each piece becomes an Entry whose x is its index. Example: ["12.5|", "12.7|",
            // "12.6|"] joins to "12.5|12.7|12.6|" and yields (0,12.5), (1,12.7), (2,12.6). testi
            // goes up once per redraw.
            7 -> {
                activity.charList!!.clear()

                activity.chart!!.clearValues()
                activity.chart!!.fitScreen()
                StandTestActicity.testi++
                val sbValue = StringBuilder()
                for (i in activity.valueList!!.indices) {
                    sbValue.append(activity.valueList!![i])
                }

                // samples are joined with '|'; trailing empty pieces are dropped
                val chartt_string: Array<String> = String(sbValue).split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val values: ArrayList<Entry> = ArrayList()
                val chartCurrentString = StandTestActicity.chartjiangefinal

                var chartmax = 0f
                var chartmin = 1000f
                // Every piece must parse as a float. A non-numeric piece throws
                // NumberFormatException, and nothing in this case catches it. With no samples, the
                // loop never runs, so chartmin stays 1000 and chartmax stays 0.
                for (i in chartt_string.indices) {
                    val value = chartt_string[i]
                    values.add(Entry((i).toFloat(), value.toFloat()))
                    if (value.toFloat() > chartmax) {
                        chartmax = value.toFloat()
                    }
                    if (value.toFloat() < chartmin) {
                        chartmin = value.toFloat()
                    }
                }
                val df = DecimalFormat("###0")
                val temp1 = chartmin.toString()
                val big1 = BigDecimal(temp1)
                val temp2 = chartmax.toString()
                val big2 = BigDecimal(temp2)

                // Builds the BigDecimal from the float's string form, then rounds to one decimal
                // with ties going down. Example: 12.65 becomes 12.6 and 12.66 becomes 12.7. For a
                // single sample of 12.7, min and max are both 12.7, and the axis bounds passed
                // below become 13.7 and 11.7.
                val min = big1.setScale(1, BigDecimal.ROUND_HALF_DOWN).toFloat()
                val max = big2.setScale(1, BigDecimal.ROUND_HALF_DOWN).toFloat()

                var finalAxisMax: String?
                var finalAxisMin: String?

                try {
                    finalAxisMax = df.format(chartmin)
                } catch (e: java.lang.Exception) {
                    finalAxisMax = "" + chartmin
                    finalAxisMax = finalAxisMax.replace("۷", "")
                    finalAxisMax = finalAxisMax.replace("۱", "")
                }

                finalAxisMin = df.format(chartmax)
                // A single data set holds all samples. The legend is disabled further down, so its
                // label is never drawn.
                val set1 = LineDataSet(values, activity.resources.getString(R.string.start_voltage))
                val dataSets: ArrayList<ILineDataSet> = ArrayList()
                dataSets.add(set1)
                val data = LineData(dataSets)
                data.setValueTextColor(Color.BLACK)
                data.setHighlightEnabled(true)
                activity.chart!!.data = data

                //设置曲线
                set1.color = activity.resources.getColor(R.color.holo_blue)
                set1.setLineWidth(1.2f)
                // Circles are switched off here, so the radius and colour settings below have no
                // visible effect unless drawing circles is enabled again.
                set1.setDrawCircles(false)

                set1.circleRadius = 1.7f
                set1.setCircleColor(activity.resources.getColor(R.color.line_color))
                set1.setDrawCircleHole(false)
                set1.fillDrawable = activity.resources.getDrawable(R.drawable.line_gradient_bg_shape)
                set1.setDrawFilled(true)
                set1.valueTextColor = Color.BLACK
                set1.setDrawValues(false)
                //使曲线弯曲
                set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

                // Passes the rounded extremes widened by 1 on each side, the sample count, and
                // StandTestActicity.chartjiangefinal to initChart2.
                activity.initChart2(activity.chart!!, max + 1, min - 1, chartt_string.size, chartCurrentString)
                activity.chart!!.setScaleEnabled(true)
                activity.chart!!.setDoubleTapToZoomEnabled(false)
                activity.chart!!.setPinchZoom(true)
                activity.chart!!.legend.isEnabled = false

                var pressX = 0f
                var pressY = 0f
                //滑动距离及坐标
                var moveX = 0f
                var moveY = 0f
                // Every case-7 message installs a new listener that replaces the previous one. On
                // down, move and up, the chart asks its parent not to intercept, so a scrolling
                // container does not take over drags on the chart. Returning false leaves the
                // event to the chart's own zoom and highlight handling.
                activity.chart!!.setOnTouchListener { v, event ->
                    val event0 = event.action
                    when (event0) {
                        MotionEvent.ACTION_DOWN -> {
                            pressX = event.x
                            pressY = event.y
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        MotionEvent.ACTION_MOVE -> {
                            moveX = event.x
                            moveY = event.y
                            v.parent.requestDisallowInterceptTouchEvent(true)
                            if ((v as LineChart).marker != null) {
                                v.marker.getOffsetForDrawingAtPoint(100f, 100f)
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        else -> {
                        }
                    }
                    false
                }
            }
            // Closes the manager, then hands off to case 85, which shows the firmware-update
            // dialog.
            3 -> {
                if (activity.manager != null) {
                    activity.manager!!.dismiss()
                }


                sendEmptyMessage(85)
            }
            // Relabels btn_liji, stops record reception, and calls sendOpenVoltage(0). It then
            // resets clickindex and calls sendOB04. Thread.sleep blocks this handler's thread for
            // 300 ms between the two sends and for 500 ms after them, so other queued messages
            // wait.
            9 -> {
                Log.i("data", "9==============")
                activity.findViewById<Button>(R.id.btn_liji).text = activity.getString(R.string.stand_dialog_2)
                StandTestActicity.receiveRecord = false
                activity.sendOpenVoltage(0)
                Thread.sleep(300)
                for (i in activity.valueList!!.indices) {
                    if ("655.35" != activity.valueList!![i]) {
                        if ("655.35|" != activity.valueList!![i]) {
                            val value = activity.valueList!![i]
                        }
                    }
                }
                StandTestActicity.clickindex = 0
                activity.sendOB04()
                Log.i("data", "clickindex=0")
                Thread.sleep(500)
            }
            // Shows the CaijiDialog in show type 2, filled with the remaining count shengyudianshu
            // and activity.caijilist. CaijiConfirmListener receives the dialog itself so it can
            // act on it when the bottom button is pressed.
            10 -> {
                IOSLoad.cancelDialog()
                val caijiDialog = CaijiDialog(StandTestActicity.actemp)
                caijiDialog.setShengyucishu(StandTestActicity.shengyudianshu)
                caijiDialog.setCaijitesttimestr(activity.caijilist)
                caijiDialog.setTitle(activity.getString(R.string.stand_dialog_2))?.setShowType(2)
                    ?.setOnClickBottomListener(CaijiConfirmListener(activity, caijiDialog))?.show()
            }
            // Sets clickCaiji, restores the btn_liji label and shows a custom toast.
            11 -> {
                activity.clickCaiji = true
                activity.findViewById<Button>(R.id.btn_liji).text = activity.getString(R.string.stand_dialog_2)
                CustomToast.showToast(StandTestActicity.actemp!!, activity.getString(R.string.stand_dialog_7))
            }
            // Runs onTestClick at most once per setting of clickTest. The flag is cleared only
            // after the call succeeds, so if onTestClick throws, clickTest stays true for the next
            // 40.
            40 -> try {
                if (StandTestActicity.clickTest) {
                    activity.onTestClick()
                    StandTestActicity.clickTest = false
                }
            } catch (e: Exception) {
            }
            // Does nothing without deviceParams. When "hongdian" is stored as true (case 85 sets
            // it), this case re-shows the update dialog, cancels timer2 and closes the manager
            // instead of sending. Otherwise it sends "0601" with msg.obj as the payload text. The
            // cast requires the activity to implement WriteandNotifyCallBack.
            50 -> if (activity.deviceParams !== null) {
                if (DataStoreUtils.getSyncData("hongdian", false)) {
                    sendEmptyMessage(85)
                    IOSLoad.cancelDialog()
                    StandTestActicity.timer2?.cancel()
                    if (activity.manager != null) {
                        activity.manager!!.dismiss()
                    }
                    return
                }



                activity.charList!!.clear()

                SendDataUtils.writeSendDataNew(
                    activity.deviceParams!!.getmDevice(),
                    activity.deviceParams!!.getmServiceUuid(),
                    activity.deviceParams!!.getmWriteUUID(),
                    "0601",
                    msg.obj.toString(),
                    activity as WriteandNotifyCallBack
                )

                StandTestActicity.clickTest = false
            }
            // Stops record reception, calls sendOpenVoltage(0), pauses 300 ms, then sends "0100"
            // with an empty payload if a device is known. Finally it points timer5 at this handler
            // so timer5 delivers to this dispatcher.
            51 -> {
                StandTestActicity.receiveRecord = false
                activity.sendOpenVoltage(0)
                Thread.sleep(300)
                this@StandTestHandler.activity.charList!!.clear()
                if (this@StandTestHandler.activity.deviceParams !== null) {
                    SendDataUtils.writeSendDataNew(
                        this@StandTestHandler.activity.deviceParams!!.getmDevice(),
                        this@StandTestHandler.activity.deviceParams!!.getmServiceUuid(),
                        this@StandTestHandler.activity.deviceParams!!.getmWriteUUID(),
                        "0100",
                        "",
                        this@StandTestHandler.activity as WriteandNotifyCallBack
                    )
                }
                if (StandTestActicity.timer5 != null) {
                    StandTestActicity.timer5!!.handler = this@StandTestHandler
                }
            }
            // Without deviceParams the message is dropped. Otherwise it sets chaXunFlag before
            // sending "0301" with an empty payload.
            80 -> {
                if (activity.deviceParams == null) {
                    return
                }
                activity.charList!!.clear()
                StandTestActicity.chaXunFlag = true
                SendDataUtils.writeSendDataNew(
                    activity.deviceParams!!.getmDevice(),
                    activity.deviceParams!!.getmServiceUuid(),
                    activity.deviceParams!!.getmWriteUUID(),
                    "0301",
                    "",
                    activity as WriteandNotifyCallBack
                )
            }
            // Expects msg.obj to be a hex String. Any other type fails the cast and lands in the
            // catch below. The decoded text is stored under SetingActivity.MCUNAME even when no
            // version lookup follows.
            81 -> try {
                activity.charList?.clear()
                StandTestActicity.flag = true
                if (activity.deviceParams !== null) {

                    val obj = msg.obj as String
                    val devname = HexUtil.hexStringToString(obj)
                    DataStoreUtils.putSyncData(SetingActivity.MCUNAME, devname)
                    // The version lookup runs once per set of requestVersionFlag. The flag is
                    // cleared after either the online request or the offline decision. An
                    // exception above that point clears it in the catch.
                    if (StandTestActicity.requestVersionFlag) {
                        // The hex for hardversion comes from the "devname" entry of chaxunmap. The
                        // null checks below cover a missing value.
                        val hardversion = HexUtil.hexStringToString(
                            if (StandTestActicity.chaxunmap != null) StandTestActicity.chaxunmap!!.get("devname") else null
                        )
                        // Online path. The signature is the lowercase MD5 of key + nonce + key,
                        // where the nonce is the current time in milliseconds written as a decimal
                        // string. The same nonce is also sent with the request.
                        if (Utils.isNetConnection(StandTestActicity.actemp!!)) {
                            val md5Key = "YOUR_MD5_KEY"
                            val nonce_str = System.currentTimeMillis().toString()
                            val md5 = SDcardUtils.getMd5Value(
                                md5Key + nonce_str + md5Key
                            )
                            val signvalue = md5.lowercase()
                            var productid = "1"
                            // The uppercased hardversion is tested against three fixed model
                            // substrings, in order, and the first match picks the id. When nothing
                            // matches, or hardversion is null, productid keeps its initial "1".
                            // The first test also yields "1".
                            if (hardversion != null && hardversion.uppercase(Locale.getDefault())
                                    .contains("BK100")
                            ) {
                                productid = "1"
                            } else if (hardversion != null && hardversion.uppercase(Locale.getDefault())
                                    .contains("BK200")
                            ) {
                                productid = "2"
                            } else if (hardversion != null && hardversion.uppercase(Locale.getDefault())
                                    .contains("KW700")
                            ) {
                                productid = "3"
                            }
                            var otaversion: String
                            // With no stored "iapversion", the OTA version is "1.0". Otherwise the
                            // stored hex is decoded and its first three characters are kept, so
                            // "2.3.5" becomes "2.3". A decoded value shorter than three characters
                            // throws StringIndexOutOfBoundsException, which the catch below turns
                            // into a cleared flag.
                            val register_iap_version_hex_old =
                                DataStoreUtils.getSyncData("iapversion", "")
                            if ("" == register_iap_version_hex_old) {
                                otaversion = "1.0"
                            } else {
                                val register_iap_version = HexUtil.hexStringToString(register_iap_version_hex_old)

                                otaversion = register_iap_version.substring(0, 3)
                            }
                            // enqueue is asynchronous. OtaVersionCallback gets this handler so it
                            // can post follow-up messages, and requestVersionFlag is cleared right
                            // after queuing, not when the response arrives.
                            ApiFactory.create2(OtaVersionApi::class.java)
                                .request(nonce_str, signvalue, "1.1.2", "android", productid, otaversion)
                                .enqueue(OtaVersionCallback(devname, this@StandTestHandler, activity, hardversion))
                        } else {
                            // Offline, NoNetWorkUpdate decides the outcome. True posts 85 to show
                            // the update dialog, and false posts 86 to clear the "hongdian" flag.
                            if (activity.NoNetWorkUpdate(devname, hardversion)) {
                                sendEmptyMessage(85)
                            } else {
                                sendEmptyMessage(86)
                            }
                        }
                        StandTestActicity.requestVersionFlag = false
                    }
                }
            } catch (e: Exception) {
                Log.e("data", "version check failed", e)
                StandTestActicity.requestVersionFlag = false
            }
            // Shows the firmware-update dialog, unless actemp is null. If a visible dialog already
            // carries the update label on its negative button, the case returns so a second copy
            // is not stacked. Storing "hongdian" = true makes case 50 keep reopening this dialog
            // instead of sending commands.
            85 -> try {
                if (StandTestActicity.actemp == null) {
                    return
                }
                IOSLoad.cancelDialog()
                if (activity.dialog != null && activity.dialog!!.isShowing) {

                    if (activity.resources.getString(R.string.ble_gujian_gengxin) == activity.dialog?.getNegtiveBn()?.text?.toString()) {
                        return
                    }
                }

                if (activity.dialog != null && activity.dialog!!.isShowing) {
                    activity.dialog!!.dismiss()
                }
                activity.dialog = ChargeDialog(StandTestActicity.actemp!!)
                DataStoreUtils.putSyncData("hongdian", true)
                activity.dialog?.show()
                activity.dialog?.setButtonVisable()
                activity.dialog?.getNegtiveBn()?.text = activity.resources.getString(R.string.ble_gujian_gengxin)
                activity.dialog?.getNegtiveBn()?.setBackgroundDrawable(
                    activity.resources.getDrawable(R.drawable.change_color_red))
                activity.dialog?.getTv_top()?.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.dialog_shape_red))
                activity.dialog?.iv_ota3?.visibility = View.GONE
                val locales = StandTestActicity.actemp!!.resources.configuration.locale.language

                activity.dialog?.messageTv?.text =
                    activity.resources.getString(R.string.ble_gujian_needgengxin) + StandTestActicity.versontext
                // On a click that isFastClick accepts, opens the settings route through ARouter.
                // The dialog is closed on every click, accepted or not.
                activity.dialog?.getNegtiveBn()?.setOnClickListener {
                    if (CommonUtils.isFastClick()) {
                        ARouter.getInstance().build("/telbenex/setinng").navigation()
                    }
                    activity.dismisscurrentdialog()
                }
            } catch (e: Exception) {
            }
            // Clears "hongdian", which lets case 50 send its command again.
            86 -> try {
                DataStoreUtils.putSyncData("hongdian", false)
            } catch (e: Exception) {
            }
            // With no device, only timer is cancelled, and the !! throws uncaught if timer is
            // null. With a device, its MAC goes into the first empty slot of mConnectFailName,
            // unless an earlier slot already contains it. Example: slots ["AA", "", ""] with MAC
            // "BB" become ["AA", "BB", ""], while MAC "AA" leaves them unchanged. If every slot is
            // full and none match, the MAC is not recorded.
            87 -> if (activity.deviceParams == null) {
                StandTestActicity.timer!!.cancel()
                DataStoreUtils.putSyncData("lastAutoMac", "B3:00")
            } else {
                for (i in StandTestActicity.mConnectFailName.indices) {
                    if (TextUtils.isEmpty(StandTestActicity.mConnectFailName.get(i))) {
                        StandTestActicity.mConnectFailName.set(i, activity.deviceParams!!.getmDevice()!!.mac)
                        break
                    } else if (StandTestActicity.mConnectFailName.get(i)!!
                            .contains(activity.deviceParams!!.getmDevice()!!.mac)
                    ) {
                        break
                    }
                }





                // Stores the same fixed marker that case 96 compares against, then drops every BLE
                // connection held by BleManager.
                DataStoreUtils.putSyncData("lastAutoMac", "B3:00")
                Log.i("data", "onDisConnected=onDisConnected11111")
                BleManager.getInstance().disconnectAllDevice()
                // The old counter is cancelled before a new MyCounter(500, 10) replaces it, so
                // only one of them counts.
                if (StandTestActicity.timer != null) {
                    StandTestActicity.timer!!.cancel()
                }
                StandTestActicity.timer = StandTestActicity.MyCounter(500, 10)
                StandTestActicity.timer!!.start()
                IOSLoad.cancelDialog()
            }
            // Asks the activity to request the last stored data. Any error is discarded.
            88 -> try {
                activity.sendGetLastData()
            } catch (e: Exception) {
            }
            // Reuses the existing activity.dialog rather than creating one, so nothing shows if it
            // is null. "tongyi" is written false on display and becomes true only through the
            // negative button, which also runs checkPermissions. The positive button just
            // dismisses. iv_look opens the bundled Chinese or English privacy page, depending on
            // isZh.
            95 -> try {
                activity.dialog?.show()
                activity.dialog?.setButtonVisable()
                activity.dialog?.getNegtiveBn()?.text =
                    activity.resources.getString(R.string.china_tongyi_1)
                activity.dialog?.iv_ota3?.visibility = View.GONE
                activity.dialog?.positiveBn?.visibility = View.VISIBLE
                activity.dialog?.positiveBn?.text =
                    activity.resources.getString(R.string.china_tongyi_2)
                activity.dialog?.messageTv?.text =
                    activity.resources.getString(R.string.china_tongyi_3)
                DataStoreUtils.putSyncData("tongyi", false)

                activity.dialog?.getNegtiveBn()?.setOnClickListener {
                    activity.dialog?.dismiss()
                    activity.checkPermissions()
                    DataStoreUtils.putSyncData("tongyi", true)
                }
                activity.dialog?.getPositiveBn()?.setOnClickListener { activity.dialog?.dismiss() }
                activity.dialog?.iv_look?.visibility = View.VISIBLE
                var privacyUrl = ""
                privacyUrl = if (activity.isZh(StandTestActicity.actemp!!)) {
                    "file:///android_asset/privacypolicy.html"
                } else {
                    "file:///android_asset/privacypolicy_en.html"
                }
                activity.dialog?.iv_look?.setOnClickListener {
                    ARouter.getInstance().build("/telbenex/officalwebsite").withString(
                        "navtitile",
                        activity.resources.getString(R.string.about_privacy_policy)
                    ).withString(
                        "filepath", privacyUrl
                    ).navigation()
                }
            } catch (e: Exception) {
            }
            // Proceeds only while "lastAutoMac" still holds the fixed marker written by case 87. A
            // missing key also passes, because the default is that same marker.
            96 -> {
                val nowdate = Date()
                if ("B3:00" != DataStoreUtils.getSyncData("lastAutoMac", "B3:00")) return
                val compare = nowdate.compareTo(SDcardUtils.fixedDate())
                // Runs only while "isscaning" is true, and the flag is cleared at the end, so the
                // purchase prompt appears once per setting. The same dialog object is dismissed
                // and then shown again, restyled. Its button opens the store page through the
                // website route.
                if (DataStoreUtils.getSyncData("isscaning", false)) {
                    if (activity.dialog != null) {
                        if (activity.dialog!!.isShowing) {
                            activity.dialog!!.dismiss()
                        }
                    }
                    if (activity.manager != null) {
                        activity.manager!!.dismiss()
                    }

                    activity.dialog?.show()
                    activity.dialog?.setButtonVisable()
                    activity.dialog?.getNegtiveBn()?.text =
                        activity.getString(R.string.str_buy1)
                    activity.dialog?.getNegtiveBn()?.setBackgroundDrawable(
                        activity.resources.getDrawable(R.drawable.change_color_btn))
                    activity.dialog?.getTv_top()?.setBackgroundDrawable(
                        activity.resources.getDrawable(R.drawable.dialog_shape_top))
                    activity.dialog?.iv_ota3?.visibility = View.VISIBLE
                    activity.dialog?.iv_ota3?.setImageDrawable(
                        activity.resources.getDrawable(
                            R.mipmap.iv_buy
                        )
                    )

                    activity.dialog?.messageTv?.text = activity.getString(R.string.str_buy2)
                    activity.dialog?.getNegtiveBn()?.setOnClickListener {
                        activity.dialog?.dismiss()
                        ARouter.getInstance().build("/telbenex/officalwebsite").withString(
                            "navtitile",
                            activity.getString(R.string.str_buy3)
                        ).withString(
                            "filepath",
                            "https://store.example/product/battery-tester.html"
                        ).navigation()
                    }
                    DataStoreUtils.putSyncData("isscaning", false)
                }
            }
            // Handles a request timeout. It closes dialogs, clears charList, sets clickTest false
            // and both flag and flag2 true, then shows a timeout toast.
            97 -> {
                if (activity.dialog != null) {
                    if (activity.dialog!!.isShowing) {
                        activity.dialog!!.dismiss()
                    }
                }
                activity.dismisscurrentdialog()
                if (activity.charList != null) {
                    activity.charList!!.clear()
                }
                IOSLoad.cancelDialog()
                StandTestActicity.clickTest = false
                StandTestActicity.flag = true
                StandTestActicity.flag2 = true
                try {
                    Toast.makeText(
                        StandTestActicity.actemp!!,
                        activity.resources.getString(R.string.str_request_timeout),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                }
                // Deletes the first row only when its progress parses to 0 and its status to -1,
                // the same values the new bean below carries. Non-numeric values make parseInt
                // throw uncaught. The size check protects an empty list.
                if (activity.adapter!!.mDatas.size > 0 && activity.adapter!!.mDatas!![0].baifenprogress != null && Integer.parseInt(
                        activity.adapter!!.mDatas!![0].baifenprogress
                    ) == 0 && activity.adapter!!.mDatas!![0].batterystatus != null && Integer.parseInt(
                        activity.adapter!!.mDatas!![0].batterystatus
                    ) == -1
                ) {
                    activity.mStandTestViewViewDeleteModel!!.delete((activity.adapter!!.mDatas!![0]))
                }
                // The unit is the part after '/' in the stored battery title, so "AB/CD" gives
                // "CD". A title with no slash keeps "CCA".
                val unit = DataStoreUtils.getSyncData(
                    "select_batterytitle",
                    activity.getString(R.string.stand_select_battery)
                )
                var unit2 = "CCA"
                if (unit.contains("/")) {
                    val unitArr = unit.split("/".toRegex()).toTypedArray()
                    unit2 = unitArr[1]
                }
                val voltageBean = StandTestBean(
                    0,
                    1,
                    CommonUtils.currentTimeFormat,
                    "0",
                    "-1",
                    "0",
                    "0",
                    "0",
                    "0",
                    unit2, "0"
                )
                activity.currentdatalist.clear()
                activity.mStandTestViewViewDeleteModel!!.insert(voltageBean)
                // Case 2 runs 300 ms later and restarts the blink on list row 1. After that,
                // "0203" is sent if a device is known.
                sendEmptyMessageDelayed(2, 300)
                activity.charList!!.clear()
                if (activity.deviceParams !== null) {
                    SendDataUtils.writeSendDataNew(
                        activity.deviceParams!!.getmDevice(),
                        activity.deviceParams!!.getmServiceUuid(),
                        activity.deviceParams!!.getmWriteUUID(),
                        "0203",
                        "",
                        activity as WriteandNotifyCallBack
                    )
                }
            }
            // Sets flag and chaXunFlag, then sends "0203". isConnnectFanhui is set only when a
            // device exists and the send was issued.
            98 -> {
                activity.charList?.clear()
                StandTestActicity.flag = true
                StandTestActicity.chaXunFlag = true
                if (activity.deviceParams !== null) {
                    SendDataUtils.writeSendDataNew(
                        activity.deviceParams!!.getmDevice(),
                        activity.deviceParams!!.getmServiceUuid(),
                        activity.deviceParams!!.getmWriteUUID(),
                        "0203",
                        "",
                        activity as WriteandNotifyCallBack
                    )
                    StandTestActicity.isConnnectFanhui = true
                }
            }
            // Builds a new update dialog with the shengjitishi_1 message and the same
            // settings-route button as case 85. Unlike case 85, it neither checks for an update
            // dialog already on screen nor writes "hongdian". iv_ota3 ends hidden.
            99 -> {
                if (activity.dialog != null && activity.dialog!!.isShowing) {
                    activity.dialog!!.dismiss()
                }
                activity.dialog = ChargeDialog(StandTestActicity.actemp)
                activity.dialog?.show()
                activity.dialog?.setButtonVisable()
                activity.dialog?.getNegtiveBn()?.text = activity.resources.getString(R.string.ble_gujian_gengxin)
                activity.dialog?.getNegtiveBn()?.setBackgroundDrawable(
                    activity.resources.getDrawable(R.drawable.change_color_red))
                activity.dialog?.getTv_top()?.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.dialog_shape_red))
                activity.dialog?.iv_ota3?.visibility = View.VISIBLE
                val locale = StandTestActicity.actemp!!.resources.configuration.locale


                activity.dialog?.iv_ota3?.visibility = View.GONE

                activity.dialog?.messageTv?.text = activity.resources.getString(R.string.shengjitishi_1)
                activity.dialog?.getNegtiveBn()?.setOnClickListener {
                    try {
                        if (CommonUtils.isFastClick()) {
                            ARouter.getInstance().build("/telbenex/setinng").navigation()
                        }
                        activity.dismisscurrentdialog()
                    } catch (e: Exception) {
                    }
                }
            }
            // Starts a test directly, without the clickTest check that case 40 applies.
            100 -> activity.onTestClick()
        }
    }
}
