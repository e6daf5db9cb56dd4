/*
 * Runs a waveform voltage test against a Bluetooth LE device and keeps a paged list of saved test
 * records. Connection and notify events arrive on a LiveData bus; once the device is known,
 * notifications are enabled and numbered messages go to a handler. Incoming packets are parsed in
 * one of two modes. Before the device acknowledges a start command, packets are joined into
 * command frames. After it acknowledges, each packet is decoded into voltage strings in valueList,
 * which onStopClick saves as one record through the view model. Most test flags live in the
 * companion object, so every instance and the message handler share them.
 */
package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.we.swipe.helper.WeSwipe

import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.WaveRecyclerViewAdapter
import com.telbenex.batteryonline.bean.StartTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.GlobalDialogManager
import com.telbenex.batteryonline.view.GlobalDialogManager2
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.view.MyMarkerView
import com.telbenex.batteryonline.viewmodel.StartTestDeleteViewModel
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import com.rmondjone.xrecyclerview.XRecyclerView

import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.abs

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Screen for the waveform test; it also acts as the BLE write/notify callback, the list's
 * load-more listener and the row button listener for the adapter.
 */
class WaveformTestDeleteFragment : HiBaseFragment(), WriteandNotifyCallBack, XRecyclerView.LoadingListener,
    OnButtonClickListener<StartTestBean> {
    var nav_bar: HiNavigationBar? = null
    var chart: LineChart? = null
    var adapter: WaveRecyclerViewAdapter? = null
    /**
     * Device delivered on the "bleconnetseivce" bus channel. Null means no device, and every send,
     * notify and save path checks it first.
     */
    var deviceParams: BleConnetDeviceParams? = null
    var change: Boolean = false
    /**
     * Set to 7 whenever timer4 is cancelled, on delete or on hide, and to 0 when the fragment is
     * shown again.
     */
    var count = 0
    /**
     * Hex strings of incoming packets, buffered until onCharacteristicChanged recognises a whole
     * command frame and clears it.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    /**
     * Two-slot timestamp buffer used to detect a double tap on the navigation bar.
     */
    var mHits: LongArray? = null
    var emptyView: ConstraintLayout? = null
    var recyclerView: XRecyclerView? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_wave_test2
    }

    var mStartTestViewViewDeleteModel: StartTestDeleteViewModel? = null

    /**
     * Set only when the database returns at least one record; initshouyeData copies it into
     * datalist.
     */
    lateinit var totalList: List<StartTestBean>
    /**
     * Rows currently handed to the adapter; it grows by one page of fenyeshu records per
     * load-more.
     */
    lateinit var currentdatalist: ArrayList<StartTestBean>
    /**
     * Decoded samples, each stored as a voltage followed by "|", such as "12.34|". onStopClick
     * joins them into the saved record.
     */
    var valueList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    /**
     * Holds at most one single-byte packet (two hex chars) until the next packet supplies the rest
     * of a 16-bit sample.
     */
    var tempList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    /**
     * One-based page index; totolpage is the page count and fenyeshu is the page size of 10
     * records.
     */
    var page: Int = 1
    var totolpage: Int = 1
    var fenyeshu: Int = 10
    /**
     * When true, initshouyeData scrolls back to the top after reloading and then clears the flag.
     */
    var isrefresh: Boolean = false
    var chaxunmap: HashMap<String, String>? = null
    var manager: GlobalDialogManager? = GlobalDialogManager.getInstance()
    var manager2: GlobalDialogManager2? = GlobalDialogManager2.getInstance()
    var nar_title: String? = null
    /**
     * Subscribes to four bus channels tied to the view lifecycle, creates the view model and a 10
     * s countdown, then builds the views and starts observing saved records.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentdatalist = ArrayList<StartTestBean>()
        isshow = true
        flag = false
        // Fires on each connection change. A non-null value starts a fresh session; null marks the
        // device as unpaired.
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(viewLifecycleOwner, Observer {
                Log.i("data", "isClick=" + isClick)
                deviceParams = it
                if (null != it) {
                    handler.sendEmptyMessage(11)
                }
                // Every connection event resets the receive state and drops half-read packets, so
                // stale bytes from an earlier link are never decoded.
                requestVersionFlag = true
                isReceive = false
                isClick = false
                firstEnter = true
                charList?.clear()
                valueList?.clear()
                tempList?.clear()
                if (it != null) {
                    if (isshow) {
                        Log.i("data", "startTestDelete")
                        // Notifications are enabled only while the fragment is visible;
                        // onHiddenChanged and onResume enable them when it becomes visible.
                        openBleNotify(true)
                    }
                    // chaXunFlag makes the next onTestClick wait 2000 ms before sending message
                    // 69, instead of 100 ms.
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 200)

                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    handler.sendEmptyMessage(5)
                    // Clearing this lets openBleNotify enable notifications again on the next
                    // connection.
                    isNotifyBleChange = false
                }

            })
        // Each of the four values sets flag. Values "2" and "3" also clear isNotifyBleChange, so
        // the next openBleNotify call re-enables notifications.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .observe(viewLifecycleOwner, Observer {
                if ("1".equals(it)) {
                    flag = true
                }
                else if ("2".equals(it)) {
                    isNotifyBleChange = false
                    flag = true

                }
                else if ("3".equals(it)) {
                    isNotifyBleChange = false
                    flag = true

                }
                else if ("4".equals(it)) {
                    flag = true
                }
            })
        // Value "2" dismisses the loading dialog and clears both clickTest and flag. Value "4"
        // does the same but keeps flag. Values "1" and "3" do nothing.
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
            .observe(viewLifecycleOwner, Observer {
                if ("1".equals(it)) {
                }
                else if ("2".equals(it)) {
                    IOSLoad.cancelDialog()
                    clickTest = false
                    flag = false

                }
                else if ("3".equals(it)) {
                }
                else if ("4".equals(it)) {
                    IOSLoad.cancelDialog()
                    clickTest = false
                }

            })
        // Value "4" sends message 99 only while flag is set, then clears flag, so repeated posts
        // give one message. onCharacteristicChanged posts "4" right after setting flag.
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
            .observe(viewLifecycleOwner, Observer {
                Log.i("data", "00000" + it)
                if ("4".equals(it)) {
                    if (flag) {
                        handler.sendEmptyMessage(99)
                        flag = false
                    }


                }

            })
        // Scoped to this fragment, so the record list and its observer live as long as the
        // fragment does.
        mStartTestViewViewDeleteModel =
            ViewModelProvider(this)[StartTestDeleteViewModel::class.java]//创建viewModel
        // Ten-second countdown stored in the companion object. onTestClick starts it, and a reply
        // from the device cancels it; otherwise its finish sends message 97.
        timer2 = MyCounter2(10000, 1000)
        initView(view)
        initData()

    }

    /**
     * Static state shared by every instance and by the handler. It outlives the fragment, so each
     * entry point resets the fields it relies on.
     */
    companion object {
        /**
         * True after notifySuccess. It stops openBleNotify from enabling notifications twice on
         * the same connection.
         */
        var isNotifyBleChange = false
        var requestVersionFlag = true
        var timer2: MyCounter2? = null
        var chaXunFlag = false
        var clickTest: Boolean = false
        /**
         * Reset to "0000" each time the fragment is shown again.
         */
        var messageData: String = "0000"
        /**
         * Toggled by the main start button: false means the next press starts a test, true means
         * it stops one.
         */
        var isClick = false
        var isshow = false
        var firstEnter = false
        /**
         * Switches onCharacteristicChanged from command-frame parsing to sample decoding. It is
         * set only when the device answers a 4501 frame with status 00.
         */
        var isReceive = false
        var flag = false
        /**
         * Highest raw sample accepted, in hundredths of a volt, so 3000 allows up to 30.00 V. A
         * 4204 frame whose CRC matches replaces it.
         */
        var maxVoltage = 3000

    }

    var timer4: Timer? = null
    /**
     * Any visibility change first ends the running test; onStopClick saves samples already
     * collected before the flags are reset. Hiding also closes the dialogs; showing re-enables
     * notifications.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        chaXunFlag = false
        this.onStopClick()
        handler.sendEmptyMessage(5)
        clickTest = false
        isClick = false
        isReceive = false
        firstEnter = true
        // Resets the adapter's static button state and redraws every row, so no row still shows a
        // stop label.
        WaveRecyclerViewAdapter.isClick = false
        adapter?.notifyDataSetChanged()
        if (hidden) {
            isNotifyBleChange = false
            isshow = false
            count = 7
            manager?.dismiss()
            manager2?.dismiss()
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog?.dismiss()
                }
            }

        } else {
            this.openBleNotify(true)
            isshow = true
            count = 0
            messageData = "0000"
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }

        }
    }

    /**
     * Builds the chart, the record list with load-more only, swipe actions and the main start/stop
     * button.
     */
    private fun initView(view: View) {
        nav_bar = view.findViewById<HiNavigationBar>(R.id.nav_bar)
        chart = view.findViewById(R.id.lineChart)
        startRun()
        recyclerView = view.findViewById<View>(R.id.charge_recycleview) as XRecyclerView
        linearmanager = LinearLayoutManager(activity)
        recyclerView?.setLayoutManager(linearmanager)
        emptyView = view.findViewById<ConstraintLayout>(R.id.menu_item)

        adapter = WaveRecyclerViewAdapter(activity, this)
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.getmRefreshHeader()?.setVisibility(View.GONE)
        recyclerView?.setLoadingMoreProgressStyle(22)
        recyclerView?.setLoadingListener(this)
        // Change animations are turned off, so a data change updates a row in place with no
        // cross-fade.
        val animator: SimpleItemAnimator? = recyclerView!!.itemAnimator as SimpleItemAnimator?
        animator?.supportsChangeAnimations = false

        recyclerView?.adapter = adapter
        val swipe: WeSwipe = WeSwipe.attach(recyclerView as RecyclerView?)
        adapter?.setWeSwipe(swipe)


        // If CheckBleConntect reports no device, the handler returns before isClick is toggled, so
        // the next press tries to start again.
        this.view!!.findViewById<Button>(R.id.btn_start_test).setOnClickListener {
            //权限判断
            if (!isClick) {
                if (this.CheckBleConntect()) return@setOnClickListener
                this.onTestClick()
            } else {
                isReceive = false
                this.onStopClick()
            }
            isClick = !isClick
        }


    }

    /**
     * Adds the record observer only if none exists yet, so a repeat call does not get two updates
     * per change.
     */
    fun initData() {
        val hasObservers: Boolean = mStartTestViewViewDeleteModel!!.allWaveBean.hasObservers()
        if (!hasObservers) {
            currentdatalist.clear()
            mStartTestViewViewDeleteModel!!.allWaveBean.observe(
                viewLifecycleOwner
            ) { stands ->
                if (stands.size == 0) {
                    currentdatalist.clear()
                    val starttestbean =
                        StartTestBean(
                            0,
                            1000002,
                            "",
                            "0",
                            "0",
                            "0",
                            "-1",
                            "0",
                            "0",
                            "0.0"
                        )
                    currentdatalist.add(starttestbean)
                    adapter!!.notifyDataSetChanged(currentdatalist)
                } else {
                    totalList = stands
                    initshouyeData()

                }
            }
        }
        // Shows the list straight away with whatever currentdatalist holds, before the first
        // database emission arrives.
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        adapter!!.notifyDataSetChanged(currentdatalist)
        recyclerView?.setPullRefreshEnabled(false)

        // Double tap on the bar: each tap shifts the timestamps left and stores the new time. Taps
        // at 5000 and 5600 ms give 600 ≤ 1000, so the list scrolls to row 0.
        nav_bar!!.setOnClickListener {
            if (mHits == null) {
                mHits = LongArray(2)
            }
            //每次点击时，数组向前移动一位
            System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
            //为数组最后一位赋值
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                val integer = adapter?.mDatas?.size
                // Resetting the buffer means a third quick tap starts a new pair instead of firing
                // again.
                mHits = null
                if (integer!! > 0) {
                    CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
                }

            }
        }
        chaxunmap = HashMap()


    }

    /**
     * Reloads from totalList at page 1. With 23 records, totolpage is 2 + 1 = 3 and rows 0–9 are
     * loaded. With 7 records, all 7 are loaded and no-more is set; with 0, the empty view is
     * shown.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        datalist = ArrayList<StartTestBean>()
        page = 1
        for (i in totalList.indices) {
            datalist.add(totalList[i])
        }
        recyclerView?.setNoMore(false)
        // Ceiling division: the whole pages, plus one more if a remainder is left over.
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) {
            totolpage++
        }

        // Start index page - 1 equals (page - 1) * fenyeshu only for page 1, the only page this
        // method ever loads.
        if (page * fenyeshu < datalist.size) {
            for (i in (page - 1) until page * fenyeshu) {
                currentdatalist.add(datalist[i])
            }
        } else {
            for (i in (page - 1) until datalist.size) {
                currentdatalist.add(datalist[i])
            }
            recyclerView?.setNoMore(true)
        }
        if (datalist.size == 0) {
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE

        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE

        }
        adapter!!.notifyDataSetChanged(currentdatalist)
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false

    }

    var linearmanager: LinearLayoutManager? = null
    var dialog: ChargeDialog? = null


    private var datalist = ArrayList<StartTestBean>()
    /**
     * Attaches an empty filled line data set, labelled with the start-voltage string, then applies
     * the axis setup. Dragging is on and scaling is off, so the user can pan but not zoom.
     */
    private fun startRun() {

        val d = LineDataSet(java.util.ArrayList<Entry>(), getActivity()?.getString(R.string.start_voltage));
        val data: com.github.mikephil.charting.data.LineData = LineData(d);
        data.setValueTextColor(Color.BLACK);
        chart!!.setData(data);
        d.setColor(resources.getColor(R.color.holo_blue));
        d.setLineWidth(1.2f);
        d.setDrawCircles(false);//设置无圆点
        d.setFillDrawable(resources.getDrawable(R.drawable.line_gradient_bg_shape));
        d.setDrawFilled(true);
        d.setValueTextColor(Color.BLACK);
        d.setDrawValues(true);
        chart!!.setDragEnabled(true);// 是否可以拖动
        initChart();
        chart!!.setScaleEnabled(false);// 是否可以缩放
        chart!!.notifyDataSetChanged();

    }

    /**
     * Builds nar_title from the stored battery choice. A value with "/" needs at least three
     * parts, and its first part is a type code looked up in the map; "3/12V/60Ah" becomes the AGM
     * text plus "/12V/60Ah".
     */
    override fun onResume() {
        val battery_title: String = DataStoreUtils.getSyncData(
            "select_batterytitle",
            getString(R.string.stand_select_battery)
        )
        if (battery_title.contains("/")) {
            val map: HashMap<String, String> = HashMap()
            map.put("5", getString(R.string.quick_dianchiselect_motuoche))
            map.put("0", getString(R.string.quick_dianchiselect_putong))
            map.put("3", getString(R.string.quick_dianchiselect_agmpb))
            map.put("2", getString(R.string.quick_dianchiselect_agmjl))
            map.put("1", getString(R.string.quick_dianchiselect_gel))
            val split = battery_title.split("/")
            nar_title = map.get(split[0]) + "/" + split[1] + "/" + split[2]
        } else {
            nar_title = battery_title
        }
        nav_bar?.setTitle(getString(R.string.nav_wave_test))
        // Re-enables notifications when returning to a visible fragment; openBleNotify does
        // nothing if they are already on.
        if (isshow) {
            this.openBleNotify(true)
        }
        super.onResume()
    }

    /**
     * Black text, bottom X axis starting at 0, left Y axis fixed to 0–18 with volt labels, no
     * right axis, and a marker view shown on tap.
     */
    private fun initChart() {
        chart!!.getDescription().setEnabled(false);

        //X轴
        val xAxis = chart!!.xAxis
        xAxis.textColor = Color.BLACK
        xAxis.axisMinimum = 0F
        xAxis.axisLineColor = resources.getColor(R.color.line_color)
        xAxis.axisLineWidth = 1.1F
        xAxis.setDrawGridLines(false)
        xAxis.setGridColor(resources.getColor(R.color.grid_line_color))
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)

        chart!!.xAxis.isEnabled = true
        //Y轴
        val leftYAxis: YAxis = chart!!.axisLeft
        leftYAxis.textColor = Color.BLACK
        leftYAxis.setDrawGridLines(true)
        leftYAxis.setGridColor(resources.getColor(R.color.grid_line_color))
        leftYAxis.axisLineColor = resources.getColor(R.color.line_color)
        leftYAxis.axisLineWidth = 1.1F

        leftYAxis.axisMaximum = 18F
        leftYAxis.axisMinimum = 0f
        leftYAxis.valueFormatter = MyYValueFormatter()
        chart!!.axisRight.isEnabled = false

        val mv: MyMarkerView = MyMarkerView(activity)
        mv.setChartView(chart) // For bounds control
        chart!!.marker = mv

    }

    /**
     * Formats left-axis labels as an absolute value with one decimal and a "V" suffix, so -12.34
     * is shown as "12.3V".
     */
    class MyYValueFormatter : ValueFormatter() {
        private val mFormat: DecimalFormat = // use one decimal
            DecimalFormat("###,###,###,##0.0")

        override fun getFormattedValue(value: Float): String {
            return mFormat.format(abs(value)) + "V"
        }
    }

    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).removeObservers(this)
        super.onDestroy()
    }

    /**
     * Runs only with a known device whose notifications are not yet on. The result comes back
     * through notifySuccess or notifyFailure, because this fragment is passed as the callback.
     */
    fun openBleNotify(flag: Boolean) {
        if (null != deviceParams && !isNotifyBleChange) {
            SendDataUtils.isOpenNotify(
                deviceParams!!.getmCharacteristic(),
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmNotifyUUID(), flag, this
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every numbered message in this file (2, 3, 5, 6, 11, 51, 69, 97 and so on) goes to this
     * handler, which holds a reference to the fragment.
     */
    val handler: Handler = WaveformTestDeleteHandler(this)

    /**
     * Captures the row view as a bitmap, encodes it as PNG and opens the share route with the
     * bytes, the bar title and the record. PNG is lossless, so the quality of 100 has no effect.
     */
    override fun onShareClick(view: View?, t: StartTestBean) {
        recyclerView?.let {
            activity?.let {
                ScreenShotTools.getInstance()
                    .takeCapture(it,
                        view!!, object : IScreenShotCallBack {
                            override fun onResult(screenBitmap: ScreenBitmap?) {
                                if (screenBitmap != null) {
                                    val byteArrayOutputStream = ByteArrayOutputStream()
                                    screenBitmap.getBitmap()?.compress(
                                        Bitmap.CompressFormat.PNG,
                                        100,
                                        byteArrayOutputStream
                                    )
                                    ARouter.getInstance().build("/telbenex/share")
                                        .withByteArray(
                                            "sharebitmap",
                                            byteArrayOutputStream.toByteArray()
                                        )
                                        .withString(
                                            "navtitile",
                                            nav_bar?.title?.text.toString()
                                        )
                                        .withSerializable("starttestbean", t)


                                        .navigation()

                                }
                            }
                        })
            }

        }


    }

    /**
     * Deletes through the view model; the observer from initData then gets the new list and
     * reloads page 1.
     */
    override fun OnDelete(t: StartTestBean) {
        if (timer4 != null) {
            count = 7
        }
        mStartTestViewViewDeleteModel!!.delete(t)

    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
        Log.i("data", "writeSuccess===")
    }

    override fun writeFail() {
        Log.i("data", "writeFail====")
    }

    /**
     * Marks notifications as active and sets flag. Message 51 is sent only when "update1" is not
     * stored as true and a device is present.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true
        flag = true
        val secondConnectFlag: Boolean =
            DataStoreUtils.getSyncData("update1", false)
        val pipeiFlag: Boolean = DataStoreUtils.getSyncData("pipei", false)
        if (!secondConnectFlag && deviceParams != null) {
            handler.sendEmptyMessage(51)
        }
        Log.i("data", "succcess3====")
        val hongdianflag: Boolean = DataStoreUtils.getSyncData("hongdian", false)

    }

    /**
     * 搜索版本号升级
     */
    fun NoNetWorkUpdate(mcanme2: String, filename: String): Boolean {
        // Strips the dots from the stored MCU version and keeps the first three digits, so "1.0.3"
        // becomes 103; a shorter stored value throws. Names containing BK100, BK200 or KW700 (in
        // any case) map to 114, 103 or 100; other names default to 100. The result is true only
        // when that value is larger.
        val version_int = (DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcanme2) as String)
            .trim()
            .replace(".", "")
            .substring(0, 3).toInt()

        var searchToServerVersion = 100
        if (filename.uppercase(Locale.getDefault()).contains("BK100")) {
            searchToServerVersion = "1.1.4".replace(".", "").toInt()


        } else if (filename.uppercase(Locale.getDefault()).contains("BK200")) {
            searchToServerVersion = "1.0.3".replace(".", "").toInt()

        } else if (filename.uppercase(Locale.getDefault()).contains("KW700")) {
            searchToServerVersion = "1.0.0".replace(".", "").toInt()


        }

        if (searchToServerVersion > version_int) {
            return true
        } else {
            return false
        }
    }

     /**
      * Looks at the second child the layout manager currently has laid out, not an adapter
      * position. If that child exists, its start button gets the start label again; any exception
      * is swallowed.
      */
     fun resetButton() {
        try {
            var chakan = adapter?.mDatas?.size
            if (chakan!! > 0) {
                val bt2: View? = linearmanager?.getChildAt(1)
                if (bt2 == null) return
                var btns = bt2.findViewById<Button>(R.id.btn_start_test)

                btns?.setText(resources.getString(R.string.str_wave_start))
            }

        } catch (ex: Exception) {

        }
    }

    /**
     * Closes the charge dialog if it is showing, then the global dialog manager.
     */
    fun dismisscurrentdialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
        manager?.dismiss()
    }

    /**
     * Handles every notification packet. It marks the battery as paired, stops the other test
     * screen's search timer and clears its failed-connection names, then buffers the packet. Later
     * steps depend on whether isReceive is set.
     */
    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic
    ) {
        try {
            //电池连接上了
            DataStoreUtils.putSyncData("pipei", true)
            //配对成功,停止搜索
            StandTestDeleteFragment.timer5?.cancel()
            StandTestDeleteFragment.isConnnectFanhui = false
            StandTestDeleteFragment.mConnectFailName = arrayOfNulls<String>(300)
            Log.i("data", "connectStr=" + HexUtil.formatHexString(data, false))
            // Every packet is appended before the mode is checked, so charList builds up until a
            // complete frame clears it.
            charList?.add(HexUtil.formatHexString(data, false));
            // Receive mode: each 16-bit sample is four hex chars. It is converted by getDaduan,
            // dropped if above maxVoltage, then divided by 100 and rounded to two places. A raw
            // 1234 becomes "12.34|".
            if (isReceive) {
                try {
                    if (HexUtil.formatHexString(
                            data, false
                        ).length == 2
                    ) {
                        // A single byte is either held as the high half of the next sample or
                        // joined to the byte already held.
                        if (tempList?.size == 0) {
                            tempList?.add(HexUtil.formatHexString(data, false));

                        } else {
                            val data2 = tempList?.get(0) + (HexUtil.formatHexString(data, false));

                            tempList?.clear()
                            if (getDaduan(data2) > maxVoltage) {
                                return
                            }
                            var voltage = (getDaduan(data2) / 100F)
                            val b: BigDecimal = BigDecimal(voltage.toString())
                            voltage = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                            valueList?.add(voltage.toString() + "|")
                            handler.sendEmptyMessage(6)



                        }


                    } else if (HexUtil.formatHexString(
                            data, false
                        ).length == 4
                    ) {
                        // A full two-byte sample arrives alone, so any held byte no longer belongs
                        // to it and is dropped.
                        tempList?.clear()

                        val data2 = (HexUtil.formatHexString(data, false));
                        if (getDaduan(data2) > maxVoltage) {
                            return
                        }
                        var voltage = (getDaduan(data2) / 100F)
                        val b: BigDecimal = BigDecimal(voltage.toString())
                        voltage = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        valueList?.add(voltage.toString() + "|")
                        handler.sendEmptyMessage(6)


                    } else if (HexUtil.formatHexString(
                            data, false
                        ).length == 6
                    ) {
                        // Three bytes after a held byte: the held byte plus the first byte make
                        // one sample, and the last two bytes make another. Without a held byte,
                        // the packet is ignored.
                        if (tempList?.size == 1) {

                            val data2 = tempList?.get(0) + (HexUtil.formatHexString(data, false)).substring(0, 2)
                            val data3 = (HexUtil.formatHexString(data, false)).substring(2, 6)

                            tempList?.clear()
                            if (getDaduan(data2) <= maxVoltage) {
                                var voltage = (getDaduan(data2) / 100F)
                                val b: BigDecimal = BigDecimal(voltage.toString())
                                voltage = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                                valueList?.add(voltage.toString() + "|")

                            }
                            if (getDaduan(data3) <= maxVoltage) {
                                var voltage1 = (getDaduan(data3) / 100F)
                                val b: BigDecimal = BigDecimal(voltage1.toString())
                                voltage1 = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                                valueList?.add(voltage1.toString() + "|")
                            }
                            // If both samples exceed maxVoltage, the method returns before message
                            // 6; if at least one was kept, the chart is still notified.
                            if (getDaduan(data2) > maxVoltage && getDaduan(data3) > maxVoltage) {
                                return
                            }

                            handler.sendEmptyMessage(6)
                        } else {
                            tempList?.clear()

                        }

                    } else if (HexUtil.formatHexString(
                            data, false
                        ).length == 8
                    ) {
                        // Four bytes form two samples. If the first is too high, the method
                        // returns before the second is read.
                        tempList?.clear()
                        val data2 = (HexUtil.formatHexString(data, false)).substring(0, 4)
                        if (getDaduan(data2) > maxVoltage) {
                            return
                        }
                        var voltage = (getDaduan(data2) / 100F)
                        val b: BigDecimal = BigDecimal(voltage.toString())
                        voltage = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        valueList?.add(voltage.toString() + "|")

                        val data3 = (HexUtil.formatHexString(data, false)).substring(4, 8)
                        if (getDaduan(data3) > maxVoltage) {
                            return
                        }
                        var voltage1 = (getDaduan(data3) / 100F)
                        val b1: BigDecimal = BigDecimal(voltage1.toString())
                        voltage1 = b1.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        valueList?.add(voltage1.toString() + "|")
                        handler.sendEmptyMessage(6)


                    } else {
                        val str = HexUtil.formatHexString(data, false)
                        val length = str.length
                        // Longer packets are split into four-char samples only if their length is
                        // a multiple of 4 and they contain neither "2424" nor "0d0a". Message 6 is
                        // sent once, after the last sample.
                        if (length % 4 == 0 && !str.contains("2424") && !str.contains("0d0a")) {
                            var i = 0
                            val count = length / 4
                            while (i < count) {
                                var data2 = (HexUtil.formatHexString(data, false)).substring(i * 4, 4 * (i + 1))
                                if (getDaduan(data2) > maxVoltage) {
                                    return
                                }
                                var voltage = (getDaduan(data2) / 100F)
                                val b: BigDecimal = BigDecimal(voltage.toString())
                                voltage = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()

                                valueList?.add(voltage.toString() + "|")

                                if (i == count - 1) {
                                    handler.sendEmptyMessage(6)

                                }


                                i++



                            }
                        }
                        tempList?.clear()
                    }

                } catch (ex: Exception) {
                    // Any decoding exception discards every sample collected so far in this test,
                    // not just the current packet.
                    valueList?.clear()
                    return
                }


            } else {
                // Command mode joins every buffered packet. It goes on only when the frame has at
                // least 16 hex chars and ends with "0d0a", or has "0d0a" just before its last two
                // bytes. Otherwise charList is kept so later packets can complete the frame.
                if (charList != null && charList!!.size > 0) {
                    val stringsocket =
                        ArrayToStringUtils.getCharlistString(charList)
                    Log.i("data", "connectStr=" + stringsocket)
                    if (!stringsocket.isNullOrEmpty()) {
                        if (!((stringsocket.length >= 16) && stringsocket.endsWith("0d0a"))) {
                            if (stringsocket.length < 16) {
                                return
                            }
                            if (!(stringsocket.substring(
                                    0,
                                    stringsocket.length - 4
                                ).endsWith("0d0a"))
                            ) {
                                return
                            }

                        }
                        // Hex chars 8–11 (bytes 4–5) hold the command code, and chars 12–13 (byte
                        // 6) hold its status.
                        var data1 = stringsocket.substring(8, 12)
                        var data3 = stringsocket.substring(12, 14)
                        // Reply to the start command: it stops the loading dialog and the 10 s
                        // timeout. Status 00 switches to sample decoding and sends message 2; 02
                        // sends message 7; any other status sends message 3.
                        if (data1 == "4501") {
                            charList?.clear()
                            valueList?.clear()
                            IOSLoad.cancelDialog()
                            timer2?.cancel()
                            if ("00".equals(data3)) {
                                isReceive = true
                                handler.sendEmptyMessage(2)
                            } else if ("02".equals(data3)) {
                                handler.sendEmptyMessage(7)
                            } else {
                                isReceive = false
                                handler.sendEmptyMessage(3)
                            }
                        } else if ("4203".equals(data1) && stringsocket.endsWith("0d0a")) {
                            charList?.clear()
                            val data3 = stringsocket.substring(12, 14)
                            if (data3 == "00") {
                                handler.sendEmptyMessageDelayed(40, 1000)
                                DataStoreUtils.putSyncData("update1", false)
                                flag = false
                                handler.sendEmptyMessage(80)
                            } else {
                                DataStoreUtils.putSyncData("update1", true)
                                flag = true
                                LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
                                    .postValue(
                                        "4"
                                    )
                            }
                        } else if ("4502".equals(data1) && stringsocket.endsWith("0d0a")) {
                            charList?.clear()
                            Log.i(
                                "data",
                                "connectStr=" + ArrayToStringUtils.getCharlistString(
                                    valueList
                                )
                            )
                            valueList?.clear()
                        } else if ("4204".equals(data1)) {
                            timer2?.cancel()
                            IOSLoad.cancelDialog()
                            charList?.clear()
                            val data3 = stringsocket.substring(14, 18)

                            var frameMaxVoltage = getDaduan(data3)
                            if (frameMaxVoltage == 0) {
                                frameMaxVoltage = 3000
                            }
                            val data3Checksum = stringsocket.substring(22, 24)
                            val crcData: Int = getDaduan(data3Checksum)

                            // frame length in bytes, stored at offset 4..8
                            val crcSubString =
                                stringsocket.substring(4, 8)
                            // The length field counts bytes, so doubling gives hex chars. For 16
                            // bytes, frameEnd is 32: the CRC is chars 24–27, computed over chars
                            // 0–23.
                            val frameEnd = getDaduan(crcSubString) * 2

                            val crcSubString1 = stringsocket.substring(
                                frameEnd - 8,
                                frameEnd - 4
                            )

                            val crcSubString2 = stringsocket.substring(
                                0,
                                frameEnd - 8
                            )

                            if (crcSubString1 == HexUtil.getCrcString(crcSubString2)) {
                                maxVoltage = frameMaxVoltage
                                if (crcData == 1) {
                                    handler.sendEmptyMessage(66)
                                } else {
                                    handler.sendEmptyMessage(89)

                                }
                            } else {
                                charList?.clear()
                                return
                            }
                        } else {
                            // Unknown codes drop the buffered frame, so the next packet starts a
                            // new one.
                            charList?.clear()
                        }
                    }
                }

            }


        } catch (e: Exception) {
        }


    }

    /**
     * Turns a hex string into bytes, reads them as a long through DaXiaoDuanConvertUtils, and
     * parses the long's hex form as an Int. A value outside the Int range throws
     * NumberFormatException, which the callers' try blocks catch.
     */
    fun getDaduan(s1: String): Int {
        var byte = DaXiaoDuanConvertUtils.string2Bytes(s1)
        var getLong = DaXiaoDuanConvertUtils.getLong(
            byte
            ,
            true
        )
        var hexString: String = java.lang.Long.toHexString(getLong)
        return hexString.toInt(16)
    }

    /**
     * Row button: starting needs a device and a "hongdian" flag that is not set. A set flag sends
     * message 85 instead. Starting sets the button text to stop; stopping sets it back to start,
     * clears isClick and saves through onStopClick.
     */
    override fun onTestClickWave(t: View?) {
        try {
            var btns = t as Button
            tempList?.clear()

            if (!isClick) {
                //权限判断
                if (this.CheckBleConntect()) return
                val osdataystemSharedPreferences = DataStoreUtils.getSyncData(
                    "hongdian",
                    false
                )
                if (osdataystemSharedPreferences) {
                    handler.sendEmptyMessage(85)
                    return
                }
                firstEnter = true
                val textcan =
                    resources.getString(R.string.str_wave_stop)
                btns.setText(textcan)
                this.onTestClick()
            } else {
                val textcan =
                    resources.getString(R.string.str_wave_start)
                btns.setText(textcan)
                isClick = false
                this.onStopClick()
                isReceive = false


            }
        } catch (ex: Exception) {

        }
    }

    override fun notifyFailure() {
    }

    /**
     * Pull-to-refresh is turned off in initView, so nothing needs to happen here.
     */
    override fun onRefresh() {

    }

    /**
     * After a 100 ms delay on the current thread's looper, appends the next page. With 23 records,
     * page 2 adds rows 10–19; page 3 adds rows 20–22 and sets no-more.
     */
    override fun onLoadMore() {

        if (page > totolpage) {
            //Set no more data
            recyclerView?.setNoMore(true)
        } else {

            Handler().postDelayed({
                page++
                if (page * fenyeshu < datalist.size) {
                    for (i in (page - 1) * fenyeshu until page * fenyeshu) {
                        currentdatalist.add(datalist[i])
                    }
                    adapter!!.notifyDataSetChanged(currentdatalist)
                    //Set up the loading to complete
                    recyclerView?.loadMoreComplete()
                } else {
                    for (i in (page - 1) * fenyeshu until datalist.size) {
                        currentdatalist.add(datalist[i])
                    }
                    adapter!!.notifyDataSetChanged(currentdatalist)
                    recyclerView?.loadMoreComplete()
                    //  Set no more data
                    recyclerView?.setNoMore(true)
                }

            }, 100)

        }
    }

    /**
     * Starts a test. It clears the buffers and writes "0100" unless "update1" is set. It then arms
     * the 10 s timeout, removes a placeholder top row, and queues message 69 carrying the payload.
     */
    override fun onTestClick() {
        if (timer4 != null) {
            count = 7
            timer4?.cancel()
        }
        change = false
        //清空保存的数据
        valueList?.clear()
        charList?.clear()
        if (!DataStoreUtils.getSyncData("update1", false) && deviceParams != null) {
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0100", "", this
            )
        }
        // The timer is started before its handler is assigned; this works because onFinish comes
        // only after 10 s, by which time the handler has been set.
        timer2?.start()
        timer2?.handler = handler
        charList?.clear()
        var chakan = adapter?.mDatas?.size
        if (chakan!! > 0) {
            // A top row with start time 0, status -2 and interval 0 is deleted before a new test
            // starts.
            if (adapter?.mDatas?.get(0)?.starttime?.toDouble() == 0.0 && adapter?.mDatas?.get(0)?.startstatus?.toFloat() == -2f && adapter?.mDatas?.get(
                    0
                )?.batteryinterval?.toDouble() == 0.0
            ) {
                mStartTestViewViewDeleteModel!!.delete(adapter?.mDatas?.get(0))
            }
        }


        val stringBuilder = StringBuilder()

        // 20 in little-endian order is bytes 14 00 00 00, so the first four hex chars give the
        // payload "1400".
        stringBuilder.append(
            HexUtil.formatHexString(
                HexUtil.int2Bytes(
                    20,
                    ByteOrder.LITTLE_ENDIAN
                )
            ).substring(0, 4)
        )


        charList?.clear()
        valueList?.clear()
        if (chaXunFlag) {
            val message = handler.obtainMessage()
            message.what = 69
            message.obj = stringBuilder.toString()
            handler.sendMessageDelayed(message, 2000)

        } else {
            val message = handler.obtainMessage()
            message.what = 69
            message.obj = stringBuilder.toString()
            handler.sendMessageDelayed(message, 100)

        }
        chaXunFlag = false


    }

    /**
     * Saves the test if samples were collected. The samples are joined into one string such as
     * "12.34|12.50|" and inserted as a new record stamped with the current time; a placeholder top
     * row is removed first. It then clears the buffers and sends message 11. The 10 s timeout is
     * cancelled even without a device.
     */
    fun onStopClick() {
        if (deviceParams != null) {
            if (valueList != null && valueList!!.size > 0) {
                var chakan = adapter?.mDatas?.size
                if (chakan!! > 0) {
                    if (adapter?.mDatas?.get(0)?.starttime?.toDouble() == 0.0 && adapter?.mDatas?.get(0)?.startstatus?.toFloat() == -2f && adapter?.mDatas?.get(
                            0
                        )?.batteryinterval?.toDouble() == 0.0
                    ) {
                        mStartTestViewViewDeleteModel!!.delete(adapter?.mDatas?.get(0))

                    }
                }
                val stringBuilder = StringBuilder()
                for (i in valueList!!.indices) {
                    stringBuilder.append(valueList!![i])
                }
                var transjson = stringBuilder.toString()
                val chargeTestBeanEnd =
                    StartTestBean(
                        0,
                        1000002,
                        CommonUtils.currentTimeFormat,
                        0.toString(),
                        0.toString(),
                        0.toString(),
                        0.toString(),
                        0.toString(),
                        1.toString(),
                        transjson

                    )
                mStartTestViewViewDeleteModel!!.insert(chargeTestBeanEnd)
            }
            // Blocks the calling thread for 50 ms before the buffers are cleared.
            Thread.sleep(50)

            charList?.clear()
            handler.sendEmptyMessage(11)
            valueList?.clear()
            timer3.cancel()

        }


        timer2?.cancel()


    }

    /**
     * Countdown whose only action is on finish: it sends message 97 to its handler 500 ms later.
     * The handler must be assigned before it finishes.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onFinish() {

            handler.sendEmptyMessageDelayed(97, 500)


        }

        override fun onTick(p0: Long) {
        }

    }

    /**
     * ThreadLocal.set in apply stores "Init" only for the thread that builds the fragment; other
     * threads get null.
     */
    val threadLocal = ThreadLocal<String>().apply { set("Init") }


    /**
     * Returns true when there is no device, and callers then abort the start. In that case it
     * checks Bluetooth and location, restarts the other screen's 500 ms search timer, marks
     * scanning and shows a loading dialog with a toast. With a device whose notifications are off,
     * it re-enables them and waits 20 ms.
     */
    fun CheckBleConntect(): Boolean {
        var successtip =
            DataStoreUtils.getSyncData("tongyi", true)
        clickTest = true
        IOSLoad.cancelDialog()
        if (null == deviceParams) {
            checkPermissions()
            StandTestDeleteFragment.flag3 = true
            StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500, 100)
            StandTestDeleteFragment.timer?.cancel()
            StandTestDeleteFragment.timer?.start()
            DataStoreUtils.putSyncData("isscaning", true);
            try {
                activity?.let { IOSLoad.Builder(it).show() }

                Toast.makeText(
                    activity, getString(R.string.ble_is_connect),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
            }

            return true
        } else if (!isNotifyBleChange) {
            this.openBleNotify(true)
            Thread.sleep(20)
        }
        return false
    }

    /**
     * If Bluetooth is off, it cancels the search timer, asks the system to enable Bluetooth and
     * returns. Location is checked only once Bluetooth is on.
     */
    private fun checkPermissions() {
        //开启蓝牙
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            StandTestDeleteFragment.timer?.cancel()
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            try {
                startActivityForResult(enableBtIntent, ScanActivity.REQUEST_CODE_BLE)
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return
        }
        //判断定位权限
        openGpsPermissions()
    }

    /**
     * Granted permissions go straight to onPermissionGranted; denied ones are requested together.
     * Any exception, such as having no activity, is swallowed.
     */
    private fun openGpsPermissions() {
        try {
            //判断是否有定位权限
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            val permissionDeniedList = java.util.ArrayList<String>()
            for (permission in permissions) {
                val permissionCheck = ContextCompat.checkSelfPermission(
                    activity!!,
                    permission
                )
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permission)
                } else {
                    permissionDeniedList.add(permission)
                }
            }
            if (permissionDeniedList.isNotEmpty()) {
                //请求定位权限
                ActivityCompat.requestPermissions(
                    activity!!,
                    permissionDeniedList.toTypedArray(),
                    ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
                )
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Returns false when the fragment has no activity or no location service.
     */
    fun checkGPSIsOpen(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }


    /**
     * If location is granted but GPS is off, it shows a dialog that cannot be cancelled and offers
     * the location settings. Otherwise it restarts the search timer.
     */
    private fun onPermissionGranted(permission: String) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                if (!checkGPSIsOpen()) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.notifyTitle)
                        .setMessage(R.string.gpsNotifyMsg)
                        .setNegativeButton(R.string.cancel
                        ) { dialog, which ->
                        }
                        .setPositiveButton(R.string.setting
                        ) { dialog, which ->
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(intent, ScanActivity.REQUEST_CODE_OPEN_GPS)
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    StandTestDeleteFragment.timer?.cancel()
                    StandTestDeleteFragment.timer?.start()

                }
            }
        }
    }

    /**
     * Five-minute countdown that sends message 70 when it finishes; onStopClick cancels it.
     */
    var timer3: CountDownTimer = object : CountDownTimer(5 * 60 * 1000L, 1000) {
        override fun onTick(p0: Long) {

        }

        override fun onFinish() {
            handler.sendEmptyMessage(70)

        }


    }


}
