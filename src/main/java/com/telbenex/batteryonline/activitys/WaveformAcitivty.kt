/*
 * Displays a live line chart of samples streamed from a connected BLE device and keeps a paged
 * list of saved waveform tests. Connection parameters arrive on the bus and device notifications
 * are enabled. onCharacteristicChanged then parses framed replies until a 4501 reply with result
 * 00 sets isReceive. After that, each packet is decoded into scaled values in valueList, and
 * message 6 redraws the chart from a copy of that list. Stopping a run stores valueList as one
 * StartTestBean through the view model, whose LiveData fills the list ten rows per page.
 */
package com.telbenex.batteryonline.activitys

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
import android.os.Message
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.we.swipe.helper.WeSwipe
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.WaveRecyclerViewAdapter
import com.telbenex.batteryonline.bean.StartTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseActivity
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
import com.rmondjone.xrecyclerview.ArrowRefreshHeader
import com.rmondjone.xrecyclerview.XRecyclerView
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Opened by ARouter under ConstAct.DOWAVE. The activity also serves as its own BLE write/notify
 * callback, as the list's load-more listener and as the row button listener.
 */
@Route(path = ConstAct.DOWAVE)
class WaveformAcitivty : HiBaseActivity(), WriteandNotifyCallBack,
    XRecyclerView.LoadingListener, OnButtonClickListener<StartTestBean> {

    /**
     * Companion fields are static. They outlive any one activity instance and are shared with
     * every other instance and with the handler, so each one must be reset explicitly, as onCreate
     * does.
     */
    companion object {
        /**
         * Points at the newest instance. It is passed as the write callback, and onDestroy clears
         * it only if it still refers to the instance being destroyed.
         */
        var actemp: WaveformAcitivty? = null
        var isClick = false
        var requestVersionFlag = true
        var isReceive = false
        var deviceParams: BleConnetDeviceParams? = null
        var firstEnter: Boolean = false
        var isupdate = false
        var isNotifyBleChange = false
        /**
         * The upper limit for a raw sample, compared before the value is divided by 100. A 4204
         * reply replaces it, and a reported 0 becomes 3000.
         */
        var maxVoltage = 200000
        var chaXunFlag = false
        var flag = false
        var isshow: Boolean = false
        var versontext = "1.0.0"
        /**
         * A 10 s timer started with each test. When it finishes it posts message 97 to whatever
         * handler was assigned to it; a 4501 or 4204 reply cancels it.
         */
        var timer2: MyCounter2? = null
        var messageData = "0000"
        var clickTest = false
    }

    /**
     * Created in initDeviceWake, acquired in onResume and released in onPause, so it is held only
     * while the activity is in the foreground.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    var chart: LineChart? = null
    var nav_bar: HiNavigationBar? = null
    var nar_title: String? = null
    /**
     * Holds the hex text of each notification packet while a framed reply is still incomplete. It
     * is cleared once a frame is handled or a run starts or stops.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    /**
     * Decoded samples as strings such as "12.34|". The chart redraw reads them, and onStopClick
     * concatenates them into the saved record.
     */
    var valueList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    var count = 0
    var change = false
    var timer4: Timer? = null
    /**
     * Carries a lone single-byte packet over to the next packet so the two bytes can be joined
     * into one 16-bit value.
     */
    var tempList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    var recyclerView: XRecyclerView? = null
    var linearmanager: LinearLayoutManager? = null
    var emptyView: ConstraintLayout? = null

    var isrefresh = false
    /**
     * Paging state: page is the last page shown, totolpage is the ceiling of datalist.size /
     * fenyeshu, and fenyeshu is the number of rows per page.
     */
    var page = 1
    var totolpage = 1
    var fenyeshu = 10
    var adapter: WaveRecyclerViewAdapter? = null
    /**
     * The full record list copied from totalList. currentdatalist holds only the rows paged in so
     * far and is what the adapter displays.
     */
    private var datalist: ArrayList<StartTestBean> = ArrayList()
    var dialog: ChargeDialog? = null
    var mStartTestViewViewDeleteModel: StartTestDeleteViewModel? = null
    lateinit var totalList: List<StartTestBean>
    var manager: GlobalDialogManager? = GlobalDialogManager.getInstance()
    var manager2: GlobalDialogManager2? = GlobalDialogManager2.getInstance()
    lateinit var currentdatalist: ArrayList<StartTestBean>
    var chaxunmap: HashMap<String, String>? = null
    /**
     * Timestamps of the last two taps on the navigation bar, used to detect a double tap.
     */
    private var mHits: LongArray? = null
    /**
     * apply runs on the constructing thread, so only that thread sees "Init"; any other thread
     * reads null.
     */
    val threadLocal: ThreadLocal<String> = ThreadLocal<String>().apply { set("Init") }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_wave_test2)
        DataStoreUtils.init(this)
        chaXunFlag = false
        // Runs before the view is built. It only saves data when valueList is non-empty, and it
        // cancels any timer2 left over from an earlier instance.
        onStopClick()
        handler.sendEmptyMessage(5)
        clickTest = false
        isClick = false
        isReceive = false
        firstEnter = true
        // Published before initView so that write calls made from the bus observers can pass this
        // instance as their callback.
        actemp = this@WaveformAcitivty
        isupdate = false
        WaveRecyclerViewAdapter.isClick = false
        isNotifyBleChange = false
        isshow = true
        count = 0
        currentdatalist = ArrayList()
        isshow = true
        flag = false
        charList?.clear()
        // Only creates the wake lock and sets the keep-screen-on flag; acquiring the lock is left
        // to onResume.
        initDeviceWake()
        // Each emission replaces the connection. Run flags and all three buffers are reset so
        // bytes from a previous device are never mixed into a new run.
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(this, {
                Log.i("data", "isClick=${isClick}")
                deviceParams = it
                // A non-null device posts message 11. A null device posts message 5, which resets
                // the title, and clears the stored pipei flag.
                if (null != deviceParams) {
                    handler.sendEmptyMessage(11)
                }
                requestVersionFlag = true
                isReceive = false
                isClick = false
                firstEnter = true
                charList?.clear()
                valueList?.clear()
                tempList?.clear()
                deviceParams?.run {
                    Log.i("data", "ishow=" + ChargeAciticty.isshow)
                    // Notifications are enabled only while the page is showing. chaXunFlag makes
                    // the next onTestClick wait 2000 ms instead of 100 ms before posting message
                    // 69.
                    if (isshow) {
                        Log.i("data", "startTestDelete")
                        openBleNotify(true)
                    }
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 200)
                } ?: run {
                    DataStoreUtils.putSyncData("pipei", false)
                    handler.sendEmptyMessage(5)
                    isNotifyBleChange = false
                }
            })
        // Every code sets flag. Codes 2 and 3 also clear isNotifyBleChange so the next
        // openBleNotify enables notifications again.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).observe(this) {
            when ("$it") {
                "1" -> {
                    flag = true
                }
                "2" -> {
                    isNotifyBleChange = false
                    flag = true
                }
                "3" -> {
                    isNotifyBleChange = false
                    flag = true
                }
                "4" -> {
                    flag = true
                }
            }
        }
        // Codes 2 and 4 dismiss the loading dialog and end the pending test click. Only code 2
        // also clears flag.
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).observe(this) {
            when ("$it") {
                "1" -> {

                }
                "2" -> {
                    IOSLoad.cancelDialog()
                    clickTest = false
                    flag = false
                }
                "3" -> {
                }
                "4" -> {
                    IOSLoad.cancelDialog()
                    clickTest = false
                }
            }
        }
        // Only code 4 has an effect: it clears flag if it is set.
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).observe(this) {
            Log.i("data", "00000" + "$it")
            when ("$it") {
                "4" -> {
                    if (flag) {
                        flag = false
                    }
                }
            }
        }

        mStartTestViewViewDeleteModel = ViewModelProvider(this).get(
            StartTestDeleteViewModel::class.java
        )
        // Its handler is assigned later, in onTestClick, after each start call and before the 10 s
        // elapse.
        timer2 = MyCounter2(10000, 1000)
        // initView must run before initData, because initData uses the adapter and recyclerView it
        // creates.
        initView()
        initData()
        // The back arrow sends "0100" when a device is connected. It then sleeps 100 ms on the
        // main thread before finishing, so the write is queued before the activity goes away.
        nav_bar!!.addLeftImageView(
            resources.getDrawable(R.mipmap.nav_back),
            R.id.nav_bar_title
        )
            .setOnClickListener {
                try {
                    if (deviceParams != null) {
                        SendDataUtils.writeSendDataNew(
                            deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                            deviceParams!!.getmWriteUUID(), "0100", "", actemp!!
                        )
                    }
                    Thread.sleep(100)
                    finish()
                } finally {
                }

            }
    }

    /**
     * Releases the lock acquired in onResume so the screen is not held on after the activity
     * leaves the foreground.
     */
    override fun onPause() {
        if (null != wakeLock) {
            wakeLock?.release()
        }
        super.onPause()
    }

    private fun initDeviceWake() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // FULL_WAKE_LOCK keeps the screen fully on, and ACQUIRE_CAUSES_WAKEUP turns it on when the
        // lock is acquired.
        wakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "YourApp::MyWakeLockTag"
        )
        // Keeps the screen on as long as this window is visible, independently of the wake lock.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun initView() {
        nav_bar = findViewById(R.id.nav_bar)
        chart = findViewById(R.id.lineChart)
        startRun()
        recyclerView = findViewById<View>(R.id.charge_recycleview) as XRecyclerView
        linearmanager = LinearLayoutManager(this)
        recyclerView?.setLayoutManager(linearmanager)
        emptyView = findViewById(R.id.menu_item)
        adapter = WaveRecyclerViewAdapter(this, this)
        // Pull-to-refresh is disabled and its header hidden; only load-more paging is used,
        // through onLoadMore.
        recyclerView?.setPullRefreshEnabled(false)
        val header: ArrowRefreshHeader? = recyclerView?.getmRefreshHeader()
        header?.setVisibility(View.GONE)
        recyclerView?.setLoadingMoreProgressStyle(22)
        recyclerView?.setLoadingListener(this)
        (recyclerView!!.getItemAnimator() as SimpleItemAnimator?)?.setSupportsChangeAnimations(false)
        recyclerView?.setAdapter(adapter)
        // Swipe handling is attached to the same RecyclerView, and the adapter keeps a reference
        // to it.
        val weSwipe: WeSwipe = WeSwipe.attach(recyclerView as RecyclerView)
        adapter?.setWeSwipe(weSwipe)
        findViewById<Button>(R.id.btn_start_test).setOnClickListener {
            if (!isClick) {
                // When no device is connected, CheckBleConntect starts a scan and the listener
                // returns before the toggle below, so isClick stays false.
                if (CheckBleConntect()) return@setOnClickListener
                onTestClick()
            } else {
                isReceive = false
                onStopClick()
            }
            // isClick decides whether message 6 redraws the chart, so it must flip together with
            // starting or stopping.
            isClick = !isClick
        }
    }


    /**
     * The hasObservers guard keeps repeated calls from registering a second observer on
     * allWaveBean.
     */
    fun initData() {
        if (!mStartTestViewViewDeleteModel!!.allWaveBean.hasObservers()) {
            currentdatalist.clear()
            mStartTestViewViewDeleteModel!!.allWaveBean.observe(this, {
                // An empty database still shows one placeholder row, built with status "-1" and
                // all-zero values.
                if (it.size == 0) {
                    currentdatalist.clear()
                    var bean = StartTestBean(0, 1000002, "", "0", "0", "0", "-1", "0", "0", "0.0")
                    currentdatalist.add(bean)
                    adapter!!.notifyDataSetChanged(currentdatalist)
                } else {
                    // Each new emission replaces totalList and rebuilds the list from page 1.
                    totalList = it
                    initshouyeData()
                }
            })
        }
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        // Shows whatever currentdatalist holds right now; before the first emission it may still
        // be empty.
        adapter!!.notifyDataSetChanged(currentdatalist)
        recyclerView?.setPullRefreshEnabled(false)
        nav_bar!!.setOnClickListener {
            //完成连点事件
            if (mHits == null) {
                mHits = LongArray(2)
            }
            //将mHits的内容向左移动一位，之后把数组的末位赋值为当前的开机时间
            System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            // Two taps within 1000 ms scroll to the top. For example, taps at 5000 and 5600 leave
            // [5000, 5600], and 600 ≤ 1000. mHits is then reset so a third tap starts a new pair.
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                mHits = null
                if (adapter?.mDatas?.size!! > 0) {
                    CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
                }
            }
        }
        chaxunmap = HashMap()
    }

    /**
     * Accessors for the double-tap timestamps; setting null restarts detection.
     */
    fun getMHits(): LongArray? {
        return mHits
    }

    fun setMHits(mHits: LongArray?) {
        this.mHits = mHits
    }

    /**
     * Rebuilds the first page from totalList and resets page to 1. Later pages are appended by
     * onLoadMore.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        datalist = ArrayList()
        page = 1
        for (i in 0..totalList.lastIndex) {
            datalist.add(totalList.get(i))
        }
        recyclerView?.setNoMore(false)

        // Page count is the ceiling of size / 10. For example, 23 records give 2, and the
        // remainder of 3 raises it to 3.
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) {
            totolpage++
        }
        // With page equal to 1 the ranges start at index 0. Twenty-three records add indices 0..9.
        // Ten or fewer records add them all and mark the list as having no more pages.
        if (page * fenyeshu < datalist.size) {
            for (i in (page - 1)..page * fenyeshu - 1) {
                currentdatalist.add(datalist.get(i))
            }
        } else {
            for (i in (page - 1)..datalist.size - 1) {
                currentdatalist.add(datalist[i])
            }
            recyclerView?.setNoMore(true)
        }
        // The empty view appears only when the database returned no records.
        if (datalist.size == 0) {
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
        adapter!!.notifyDataSetChanged(currentdatalist)
        // isrefresh requests a scroll to the top after the rebuild and is cleared every time.
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }

    /**
     * 初始化波形折线图
     */
    private fun startRun() {
        // The chart gets one empty data set at index 0. Message 6 clears it and refills it on
        // every redraw.
        val values = ArrayList<Entry>()
        val lineDataSet = LineDataSet(values, getString(R.string.start_voltage))
        val lineData = LineData(lineDataSet as ILineDataSet)
        lineData.setValueTextColor(Color.BLACK)
        chart!!.data = lineData
        lineDataSet.color = resources.getColor(R.color.holo_blue)
        lineDataSet.lineWidth = 1.2f
        lineDataSet.setDrawCircles(false)
        lineDataSet.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape)
        lineDataSet.setDrawFilled(true)
        lineDataSet.valueTextColor = Color.BLACK
        lineDataSet.setDrawValues(true)
        chart!!.setDragEnabled(true)
        // Axis setup is applied after the data is attached. Scaling is then disabled, but dragging
        // stays enabled so older samples can be scrolled.
        initChart()
        chart!!.setScaleEnabled(false)
        chart!!.notifyDataSetChanged()
    }


    /**
     * Acquires the wake lock without a timeout; onPause releases it.
     */
    override fun onResume() {
        if (null != wakeLock) {
            wakeLock?.acquire()
        }
        // The stored battery title falls back to the localized default text when nothing has been
        // saved.
        var nar: String = (DataStoreUtils.getSyncData(
            "select_batterytitle",
            resources.getString(R.string.stand_select_battery)
        ) as String?)!!
        if (nar.contains("/")) {
            val map = HashMap<String, String>()
            map.put("5", getString(R.string.quick_dianchiselect_motuoche))
            map.put("0", getString(R.string.quick_dianchiselect_putong))
            map.put("3", getString(R.string.quick_dianchiselect_agmpb))
            map.put("2", getString(R.string.quick_dianchiselect_agmjl))
            map.put("1", getString(R.string.quick_dianchiselect_gel))
            // The title needs at least three slash-separated parts. The first part is a type code
            // looked up in the map, so "1/a/b" becomes the gel string followed by "/a/b".
            var split = nar.split("/")
            this.nar_title = "${map[split[0]]}" + "/" + split[1] + "/" + split[2].toString()
        } else {
            this.nar_title = nar
        }
        // The visible title is always the waveform-test string, whatever nar_title holds.
        nav_bar?.setTitle(getString(R.string.nav_wave_test))
        // Notifications are re-enabled on every resume while the page is showing. openBleNotify
        // skips the call if notifications are already on.
        if (isshow) {
            openBleNotify(true)
        }
        super.onResume()
    }

    private fun initChart() {
        chart!!.getDescription().isEnabled = false
        val xAxis: XAxis = chart!!.xAxis
        xAxis.textColor = Color.BLACK
        xAxis.axisMinimum = 0.0f
        xAxis.axisLineColor = resources.getColor(R.color.line_color)
        xAxis.axisLineWidth = 1.1f
        xAxis.setDrawGridLines(false)
        xAxis.gridColor = resources.getColor(R.color.grid_line_color)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart!!.xAxis.isEnabled = true
        val yAxis: YAxis = chart!!.getAxisLeft()
        yAxis.textColor = Color.BLACK
        yAxis.setDrawGridLines(true)
        yAxis.gridColor = resources.getColor(R.color.grid_line_color)
        yAxis.axisLineColor = resources.getColor(R.color.line_color)
        yAxis.axisLineWidth = 1.1f
        // The Y axis is fixed at 0–200, matching the redraw, which skips samples above 200.
        yAxis.axisMaximum = 200f
        yAxis.axisMinimum = 0.0f //设置y轴的最小值
        // Labels show absolute values, so a negative tick would be printed without its sign.
        yAxis.valueFormatter = MyYValueFormatter()
        chart!!.getAxisRight().isEnabled = false
        // The marker is bound to the chart so its popup stays within the chart bounds.
        val markerView = MyMarkerView(this)
        markerView.setChartView(chart) // For bounds control
        chart!!.marker = markerView
    }

    /**
     * Removes the three bus observers registered in onCreate, then cancels timer3 and every
     * pending handler message.
     */
    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).removeObservers(this)
        timer3.cancel()
        // A newer instance may have replaced actemp and started its own timer2, so both are
        // touched only when they still belong to this instance.
        if (actemp === this) {
            timer2?.cancel()
            actemp = null
        }
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Enables notifications only when a device is connected and notifySuccess has not already
     * marked them on. This activity receives the resulting callbacks.
     */
    fun openBleNotify(flag: Boolean) {
        if (deviceParams != null && !isNotifyBleChange)
            SendDataUtils.isOpenNotify(
                deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(),
                flag, this
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * 停止开始
     */
    fun onStopClick() {
        // Saving happens only when a device is connected and samples were collected. timer2 is
        // cancelled in every case.
        if (deviceParams != null) {
            if ((valueList?.size ?: 0) > 0) {
                // Removes the top row before inserting when its start time and interval parse to 0
                // and its status to -2.
                if (adapter?.mDatas?.size!! > 0 && adapter?.mDatas?.get(0)?.getStarttime()?.toDouble() == 0.0
                    && adapter?.mDatas?.get(0)?.getStartstatus()?.toFloat() == -2f && adapter?.mDatas?.get(
                        0
                    )?.getBatteryinterval()?.toDouble() == 0.0
                ) {
                    mStartTestViewViewDeleteModel!!.delete(adapter?.mDatas?.get(0))
                }
                // Concatenating entries such as "5.0|" and "7.5|" gives "5.0|7.5|", which is
                // stored as the record's last field.
                var btbFoot: StringBuilder = StringBuilder()
                for (i in 0..valueList!!.size - 1) {
                    btbFoot.append(valueList!![i])
                }
                var eDate = btbFoot.toString()
                var beans = StartTestBean(
                    0, 1000002, CommonUtils.getCurrentTimeFormat(),
                    0.toString(), 0.toString(), 0.toString(), 0.toString(),
                    0.toString(), 1.toString(), eDate
                )
                mStartTestViewViewDeleteModel!!.insert(beans)
            }
            // Sleeps 50 ms on the main thread before clearing the buffers and posting message 11.
            Thread.sleep(50)
            charList?.clear()
            handler.sendEmptyMessage(11)
            valueList?.clear()
            timer3.cancel()
        }
        timer2?.cancel()
    }

    /**
     * 检查蓝牙连接状态
     */
    fun CheckBleConntect(): Boolean {
        DataStoreUtils.getSyncData("tongyi", true)
        clickTest = true
        IOSLoad.cancelDialog()
        //判断蓝牙连接
        if (null == deviceParams) {
            checkPermissions()
            DataStoreUtils.putSyncData("isscaning", true)
            try {
                ARouter.getInstance().build("/telbenex/scanble").navigation()

            } catch (e: Exception) {
            }
            return true
        } else {
            // If notifications are not yet on, enables them and pauses 20 ms before the caller
            // continues.
            if (!isNotifyBleChange) {
                openBleNotify(true)
                Thread.sleep(20)
            }
        }
        return false
    }

    /**
     * 电池波形
     */
    override fun onTestClick() {
        // Any existing timer4 is cancelled and count is set to 7, the same value OnDelete sets.
        timer4?.let {
            count = 7
            it.cancel()
        }
        change = false
        valueList?.clear()
        charList?.clear()

        // The "0100" write is skipped while the stored update1 flag is true.
        if (!(DataStoreUtils.getSyncData("update1", false)) && deviceParams != null) {
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0100", "", actemp!!
            )
        }
        // The handler is assigned right after start. The counter reads it only in onFinish, 10 s
        // later.
        timer2?.start()
        timer2?.handler = handler
        charList?.clear()
        if (adapter?.mDatas?.size!! > 0 && adapter?.mDatas?.get(0)?.getStarttime()?.toDouble() == 0.0
            && adapter?.mDatas?.get(0)?.getStartstatus()?.toFloat() == -2f && adapter?.mDatas?.get(
                0
            )?.getBatteryinterval()?.toDouble() == 0.0
        ) {
            mStartTestViewViewDeleteModel!!.delete(adapter?.mDatas?.get(0))
        }
        var btbHead: StringBuilder = StringBuilder()
        // The int 20 is turned into little-endian bytes and only the first four hex characters are
        // kept, which gives "1400".
        var countTime = HexUtil.formatHexString(HexUtil.int2Bytes(20, ByteOrder.LITTLE_ENDIAN))
        btbHead.append(countTime.substring(0, 4))
        charList?.clear()
        valueList?.clear()
        // Right after a connection, chaXunFlag delays message 69 by 2000 ms instead of 100 ms. The
        // flag is then cleared, so only the first test after connecting waits.
        if (chaXunFlag) {
            var messageTest: Message = handler.obtainMessage()
            messageTest.what = 69
            messageTest.obj = btbHead.toString()
            handler.sendMessageDelayed(messageTest, 2000)
        } else {
            var messageTest: Message = handler.obtainMessage()
            messageTest.what = 69
            messageTest.obj = btbHead.toString()
            handler.sendMessageDelayed(messageTest, 100)
        }
        chaXunFlag = false
    }

    /**
     * 检测蓝牙  GPS 权限
     */
    private fun checkPermissions() {
        // When Bluetooth is off, it asks the user to enable it and skips the location check on
        // this call.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            val enableBtIntent = Intent()
            enableBtIntent.action = BluetoothAdapter.ACTION_REQUEST_ENABLE
            try {
                startActivityForResult(
                    enableBtIntent,
                    ScanActivity.REQUEST_CODE_BLE
                ) //蓝牙未开启，去开启蓝牙
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The location path runs only when the Bluetooth adapter is already enabled.
            openGpsPermissions()
        }
    }

    /**
     * 权限检查：GPS权限检查
     */
    private fun openGpsPermissions() {
        try {
            // Granted permissions go to onPermissionGranted, which checks GPS. Denied ones are
            // requested together. Any exception is swallowed.
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            val permissionDeniedList = ArrayList<String>()
            for (permission in permissions) {
                val permissionCheck = ContextCompat.checkSelfPermission(this, permission)
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permission)
                } else {
                    permissionDeniedList.add(permission)
                }
            }
            if (permissionDeniedList.isNotEmpty()) {
                val deniedPermissions = permissionDeniedList.toTypedArray()
                ActivityCompat.requestPermissions(
                    this,
                    deniedPermissions,
                    ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns false when no LocationManager is available; otherwise reports whether the GPS
     * provider is enabled.
     */
    fun checkGPSIsOpen(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun onPermissionGranted(permission: String) {
        when (permission) {
            // The dialog cannot be dismissed by tapping outside. Settings opens with
            // REQUEST_CODE_OPEN_GPS, and onActivityResult only defers to the superclass.
            Manifest.permission.ACCESS_FINE_LOCATION -> if (!checkGPSIsOpen()) {
                AlertDialog.Builder(this).setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel
                    ) { paramDialogInterface, paramInt -> }
                    .setPositiveButton(R.string.setting
                    ) { paramDialogInterface, paramInt ->
                        startActivityForResult(
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            ScanActivity.REQUEST_CODE_OPEN_GPS
                        )
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Appends the next page after a 100 ms delay. With 23 records, page 2 adds indices 10..19.
     * Page 3 adds 20..22, because 30 ≥ 23, and then marks the list as having no more pages.
     */
    override fun onLoadMore() {

        // The check compares page before it is incremented inside the delayed runnable.
        if (page > totolpage) {
            recyclerView?.setNoMore(true)
        } else {
            Handler().postDelayed(Runnable {
                page++
                if (page * fenyeshu < datalist.size) {
                    for (i in (page - 1) * fenyeshu..page * fenyeshu - 1) {
                        currentdatalist.add(datalist.get(i))
                    }
                    adapter!!.notifyDataSetChanged(currentdatalist)
                    recyclerView?.loadMoreComplete()
                } else {
                    for (i in (page - 1) * fenyeshu..datalist.size - 1) {
                        currentdatalist.add(datalist.get(i))
                    }
                    adapter!!.notifyDataSetChanged(currentdatalist)
                    recyclerView?.loadMoreComplete()
                    recyclerView?.setNoMore(true)
                }
            }, 100)
        }
    }

    override fun onRefresh() {
    }

    /**
     * Requires a non-null view. The capture is compressed losslessly to PNG, and the bytes are
     * passed by route together with the current title and the tapped bean.
     */
    override fun onShareClick(myview: View?, bean: StartTestBean?) {
        if (recyclerView != null) {
            ScreenShotTools.getInstance()
                .takeCapture(this, myview!!, object : IScreenShotCallBack {
                    override fun onResult(screenBitmap: ScreenBitmap?) {
                        if (screenBitmap != null) {
                            val baos = ByteArrayOutputStream()
                            screenBitmap.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
                            ARouter.getInstance().build("/telbenex/share")
                                .withByteArray("sharebitmap", baos.toByteArray())
                                .withString("navtitile", nav_bar?.title?.text.toString())
                                .withSerializable("starttestbean", bean)
                                .navigation()
                        }
                    }
                })
        }
    }

    /**
     * If allWaveBean emits again after the delete, the observer in initData rebuilds the list from
     * page 1.
     */
    override fun OnDelete(item: StartTestBean?) {
        timer4?.let {
            count = 7
        }
        mStartTestViewViewDeleteModel!!.delete(item)
    }

    /*****写入蓝牙回调******/
    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
        Log.i("data", "writeSuccess===")
    }

    override fun writeFail() {
        Log.i("data", "writeFail====")
    }

    //通知连接成功
    override fun notifySuccess() {
        // Marks notifications as on, which stops openBleNotify from re-enabling them. It posts
        // message 51 only when update1 is not stored and a device is connected.
        isNotifyBleChange = true
        flag = true
        //连接成功以后才能发送请求数据
        val isupdate = DataStoreUtils.getSyncData("update1", false) as Boolean
        DataStoreUtils.getSyncData("pipei", false)
        if (!isupdate && deviceParams != null) {
            handler.sendEmptyMessage(51)
        }
        Log.i("data", "succcess3====")
        DataStoreUtils.getSyncData("hongdian", false)
    }

    override fun notifyFailure() {

    }

    /**
     * Exposes the handler so other classes can post messages to it.
     */
    fun getHandler(): Handler = handler

    private val handler: Handler = object : WaveformAcitivtyHandler(this) {
        override fun handleMessage(msg: Message) {
            // The superclass sees every message first; this override adds cases 5, 6, 13 and 50.
            super.handleMessage(msg)
            when (msg.what) {
                // Dismisses the loading dialog and sets the title to the online string followed by
                // the time text for 0 ms.
                5 -> {
                    IOSLoad.cancelDialog()
                    nav_bar?.setTitle(
                        resources.getString(R.string.fragment_battery_on_line)
                                + CommonUtils.getStringTimeMs(0)
                    )
                }
                // Redraws only while a run is active. Messages arriving after stop are ignored.
                6 -> {
                    if (!isClick) {
                        return
                    }
                    var entry: Entry? = null
                    try {
                        // Works on a copy so that samples added during the redraw do not change
                        // the loop.
                        var listTemp = valueList!!.clone() as CopyOnWriteArrayList<String>
                        var x = 0f
                        var y = 0f
                        entry = Entry(x, y)
                        // The extra entry is added only when the chart has no data set at all.
                        // count then decides when the point at x 0 is removed.
                        x = if (chart!!.data.dataSetCount == 0) {
                            count++
                            chart!!.data.addEntry(entry, 0)
                            if (count >= 50) {
                                chart!!.data.removeEntryByXValue(0f, 0)
                            }
                            0f
                        } else {
                            0f
                        }
                        // Clears data set 0 so every redraw rebuilds the whole line from the copy.
                        chart!!.data.getDataSetByIndex(0).clear()
                        for (k in listTemp) {
                            // Any sample above the limit, compared back at ×100 scale, stops the
                            // redraw before the chart is notified.
                            if (k.trimEnd('|').toFloat() * 100 > maxVoltage) {
                                return
                            }
                            x += 1f
                            y = k.trimEnd('|').toFloat()
                            // x still advances for skipped samples, so gaps keep their position.
                            // For "5.0|130.0|7.5|", points go to x 1 and x 3, since 130 is not
                            // below 120, and the view moves to x 3.
                            if (y > 200f) {
                                continue
                            }
                            var lineDataSet: ILineDataSet = chart!!.data.getDataSetByIndex(0)
                            if (y > 0f) {
                                if (y > -120f && y < 120f) {
                                    entry = Entry(x, y)
                                    lineDataSet.addEntryOrdered(entry)
                                }
                            }
                        }
                        chart!!.data.notifyDataChanged()
                        chart!!.notifyDataSetChanged()

                        chart!!.moveViewToX(x)
                    } catch (e: Exception) {
                        // A parse failure empties valueList, so the next packets start a fresh
                        // line.
                        valueList?.clear()
                    }
                }
                13 -> {
                    adapter!!.notifyDataSetChanged()
                }
                50 -> {
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Reads the layout manager's child at index 1, a visible view rather than adapter position 1,
     * and resets its button text. Any exception is ignored.
     */
    fun resetButton() {
        try {
            if (adapter?.mDatas?.size!! > 0) {
                var view = linearmanager?.getChildAt(1)
                view?.run {

                    var button = this.findViewById<Button>(R.id.btn_start_test)
                    button?.setText(resources.getString(R.string.str_wave_start))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs for 300 s and posts message 70 on finish. onStopClick and onDestroy cancel it; the
     * setter below can replace it.
     */
    private var timer3: CountDownTimer = object : CountDownTimer(300000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            handler.sendEmptyMessage(70)
        }
    }

    //无网络升级  升级返回true
    fun NoNetWorkUpdate(mcanme2: String, filename: String): Boolean {
        // The stored version falls back to mcanme2. Dots are removed and the first three digits
        // are kept, so "1.0.10" gives 101.
        var netv: String = DataStoreUtils.getSyncData(
            SetingActivity.MCUNAME,
            mcanme2
        ) as String
        var lv = Integer.parseInt(netv.trim().replace(".", "").substring(0, 3))
        var nv: Int = 100
        // Bundled versions: names containing BK100 compare against 114, BK200 against 103, KW700
        // against 100, and any other name against 100.
        if (filename.uppercase().contains("BK100")) {
            nv = Integer.parseInt("1.1.4".replace(".", ""))
        } else if (filename.uppercase().contains("BK200")) {
            nv = Integer.parseInt("1.0.3".replace(".", ""))
        } else if (filename.uppercase().contains("KW700")) {
            nv = Integer.parseInt("1.0.0".replace(".", ""))
        }
        // Returns true only when the bundled version is strictly higher. For example, 109 against
        // BK100's 114 returns true.
        return nv > lv
    }

    class MyYValueFormatter : ValueFormatter() {
        private val mFormat = DecimalFormat("###,###,###,##0.0")

        override fun getFormattedValue(value: Float): String {
            // For example, 12.34 prints as "12.3V" and -5 as "5.0V"; large values get thousands
            // separators.
            return mFormat.format(Math.abs(value).toDouble()) + "V"
        }
    }

    /**
     * The countdown ticks are ignored; only the finish posts message 97, delayed 500 ms.
     */
    class MyCounter2(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Must be assigned before the countdown finishes, or onFinish fails. onTestClick sets it
         * right after start.
         */
        lateinit var handler: Handler
        override fun onTick(p0: Long) {

        }

        override fun onFinish() {
            handler.sendEmptyMessageDelayed(97, 500)
        }
    }

    /**
     * Row button handler. Starting first requires a connection, then checks isupdate and the
     * stored hongdian flag before running onTestClick. Any exception, including a non-Button view,
     * is swallowed.
     */
    override fun onTestClickWave(mybt: View?) {
        try {
            val btv: Button = mybt as Button
            tempList?.clear()
            if (!isClick) {
                if (CheckBleConntect()) return
                // An update in progress posts message 99, and a set hongdian flag posts 85; the
                // test starts only when neither applies.
                if (isupdate) {
                    handler.sendEmptyMessage(99)
                } else {
                    if (DataStoreUtils.getSyncData("hongdian", false) as Boolean) {
                        handler.sendEmptyMessage(85)
                    } else {
                        firstEnter = true
                        btv.setText(
                            resources.getString(R.string.str_wave_stop)
                        )
                        onTestClick()
                    }
                }
            } else {
                // Only the stop branch changes isClick. It clears the flag before onStopClick, so
                // no redraw runs during the stop.
                btv.setText(
                    resources.getString(R.string.str_wave_start)
                )
                isClick = false
                onStopClick()
                isReceive = false
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs in two phases. While isReceive is false, packets are buffered into framed replies and
     * dispatched by their code. Once a 4501 reply with result 00 sets isReceive, each packet is
     * decoded as raw samples by its hex length.
     */
    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic
    ) {
        try {
            DataStoreUtils.putSyncData("pipei", true)
            Log.i("data", "connectStr=${HexUtil.formatHexString(data, false)}")
            // Each packet's hex is buffered before anything else, so a frame can span several
            // packets.
            charList?.add(HexUtil.formatHexString(data, false))
            if (!isReceive) {
                if ((charList?.size ?: 0) > 0) {
                    // Joins the buffered packets into one hex string.
                    var connectStr = ArrayToStringUtils.getCharlistString(charList)
                    Log.i("data", "connectStr=${connectStr}")
                    if (!connectStr.isNullOrEmpty()) {
                        var zhonzhi = 0
                        // A frame counts as complete when it is at least 16 hex characters long
                        // and ends with 0d0a, or has 0d0a four characters before its end.
                        // Otherwise the method returns and keeps the buffer for the next packet.
                        if (connectStr.length >= 16 && connectStr.endsWith("0d0a")) {
                        } else if (connectStr.length >= 16 && connectStr.substring(
                                0,
                                connectStr.length - 4
                            ).endsWith("0d0a")
                        ) {
                        } else {
                            if (connectStr.length < 16) {
                                return
                            }
                            return
                        }
                        // Hex characters 8..12 select the reply type, and 12..14 hold its result
                        // code.
                        val len: String = connectStr.substring(8, 12)
                        val result: String = connectStr.substring(12, 14)
                        when (len) {
                            "4501" -> {
                                charList?.clear()
                                valueList?.clear()
                                IOSLoad.cancelDialog()
                                timer2?.let {
                                    timer2!!.cancel()
                                }

                                // Result 00 starts sample mode and posts 2. Result 02 posts 7 and
                                // leaves isReceive unchanged. Any other result posts 3.
                                if ("00" == result) {
                                    isReceive = true
                                    handler.sendEmptyMessage(2)
                                } else if ("02" == result) {
                                    handler.sendEmptyMessage(7)
                                } else {
                                    isReceive = false
                                    handler.sendEmptyMessage(3)
                                }
                            }
                            "4203" -> {
                                // A 4203 reply is acted on only if the frame ends with 0d0a.
                                // Result 00 clears the update state; any other result sets update1
                                // and isupdate and posts 99.
                                if (connectStr.endsWith("0d0a")) {
                                    charList?.clear()
                                    if ("00" == result) {
                                        isupdate = false
                                        handler.sendEmptyMessageDelayed(40, 1000)
                                        DataStoreUtils.putSyncData("update1", false)
                                        flag = false
                                        handler.sendEmptyMessage(80)
                                    } else {
                                        DataStoreUtils.putSyncData("update1", true)
                                        flag = true
                                        isupdate = true
                                        handler.sendEmptyMessage(99)
                                    }
                                }
                            }
                            "4502" -> {
                                // A complete 4502 frame discards both the frame buffer and the
                                // collected samples.
                                if (connectStr.endsWith("0d0a")) {
                                    charList?.clear()
                                    Log.i(
                                        "data",
                                        "connectStr=${ArrayToStringUtils.getCharlistString(valueList)}"
                                    )
                                    valueList?.clear()
                                }
                            }
                            "4204" -> {
                                timer2?.let {
                                    timer2!!.cancel()
                                }

                                IOSLoad.cancelDialog()
                                charList?.clear()
                                // Fields are read at hex 14..18 for the voltage limit, 22..24 for
                                // a mode flag and 4..8 for the frame length in bytes. A frame
                                // shorter than 24 characters throws to the outer catch.
                                var type = connectStr.substring(14, 18)
                                var temr = 0
                                if (connectStr.substring(22, 24).isNotEmpty()) {
                                    zhonzhi =
                                        getDaduan(connectStr.substring(22, 24))
                                }
                                if (connectStr.substring(4, 8).isNotEmpty()) {
                                    temr = getDaduan(connectStr.substring(4, 8))
                                }
                                // The byte length times 2 gives a hex length. For example, 12
                                // bytes give 24 characters: the CRC sits at 16..20 and the checked
                                // payload at 0..16.
                                val reclen: Int = temr * 2

                                try {
                                    var crc: String = connectStr.substring(
                                        reclen - 8,
                                        reclen - 4
                                    )
                                    var resutyl: String =
                                        connectStr.substring(
                                            0,
                                            reclen - 8
                                        )
                                    // Only a matching CRC updates maxVoltage and posts 66 for mode
                                    // 1 or 89 otherwise. A mismatch just drops the frame.
                                    if (crc == HexUtil.getCrcString(resutyl)) {
                                        if (type.isNotEmpty()) {
                                            maxVoltage = getDaduan(type)
                                            if (maxVoltage == 0) {
                                                maxVoltage = 3000
                                            }
                                        }
                                        if (zhonzhi == 1) {
                                            handler.sendEmptyMessage(66)
                                        } else {
                                            handler.sendEmptyMessage(89)
                                        }
                                    } else {
                                        charList?.clear()
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            "4301" -> {
                                if (connectStr.endsWith("0d0a")) {
                                    chaXunFlag = false
                                    // This local maxVoltage shadows the companion field. The
                                    // substring goes only into message 81, and the sample limit
                                    // stays unchanged.
                                    val maxVoltage = connectStr.substring(52, 72)
                                    val deviceName = connectStr.substring(12, 32)
                                    val iap = connectStr.substring(32, 52)
                                    DataStoreUtils.putSyncData("devicename", deviceName)
                                    DataStoreUtils.putSyncData("iapversion", iap)
                                    chaxunmap?.put("devname", deviceName)
                                    if (maxVoltage.isNotEmpty()) {
                                        var msg = Message()
                                        msg.what = 81
                                        msg.obj = maxVoltage
                                        handler.sendMessage(msg)
                                    }
                                }
                            }
                        }
                        // Any handled frame, whatever its type, is removed from the buffer here.
                        charList?.clear()
                    }
                }

                // Until sample mode starts, packets never reach the sample decoding below.
                return
            }
        } catch (e: Exception) {
            return
        }
        try {
            // The packet's hex length picks the layout: 2 is half a value, 4 is one value, 6 joins
            // a carried byte, 8 is two values, and any other multiple of 4 is a run of values.
            if (HexUtil.formatHexString(data, false).length == 2) {
                // The first lone byte is held. The next lone byte completes the value, so "01"
                // then "f4" decode as "01f4".
                if (tempList?.size == 0) {
                    tempList?.add(HexUtil.formatHexString(data, false))
                    return
                } else {
                    var temndata = tempList?.get(0) + HexUtil.formatHexString(data, false)
                    tempList?.clear()
                    // Raw values are divided by 100 and rounded to two decimals with
                    // ROUND_HALF_DOWN; a raw 1234 becomes "12.34|".
                    var temp = getDaduan(temndata) / 100f
                    val bd = BigDecimal(temp.toString())
                    val res = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                    valueList?.add("${res}|")
                    handler.sendEmptyMessage(6)
                }
            } else if (HexUtil.formatHexString(data, false).length == 4) {
                // A complete two-byte value drops any half value still carried in tempList.
                tempList?.clear()
                var temp =
                    getDaduan(HexUtil.formatHexString(data, false))
                        .toFloat() / 100f
                val bd = BigDecimal(temp.toString())
                val res = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                valueList?.add("${res}|")
                handler.sendEmptyMessage(6)
            } else if (HexUtil.formatHexString(data, false).length == 6) {
                // 缓存的单字节与本包首字节拼成一个数值
                if (tempList?.size == 1) {
                    // For example, a carried "01" and packet "f40258" give the two values "01f4"
                    // and "0258". Each is added only if it is within maxVoltage.
                    var temp1 = "${tempList?.get(0)}${
                        HexUtil.formatHexString(data, false).substring(0, 2)
                    }"
                    var temp2 =
                        HexUtil.formatHexString(data, false).substring(2, 6)
                    tempList?.clear()
                    if (getDaduan(temp1) <= maxVoltage) {
                        val bd = BigDecimal(((getDaduan(temp1)).toFloat() / 100f).toString())
                        val res = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        valueList?.add("${res}|")
                    }
                    if (getDaduan(temp2) <= maxVoltage) {
                        val bd = BigDecimal(((getDaduan(temp2)).toFloat() / 100f).toString())
                        val res = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        valueList?.add("${res}|")
                    }
                    // If both values exceed the limit, nothing was added and no redraw is posted.
                    if (getDaduan(temp1) > maxVoltage
                        && getDaduan(temp2) > maxVoltage
                    ) {
                        return
                    }
                    handler.sendEmptyMessage(6)

                } else {
                    // Without a carried byte the six-character packet is dropped, and the carry is
                    // cleared.
                    tempList?.clear()
                }

            } else if (HexUtil.formatHexString(data, false).length == 8) {
                tempList?.clear()
                var temp1 =
                    HexUtil.formatHexString(data, false).substring(0, 4)
                // The first over-limit value stops processing. A valid first value may already
                // have been added without posting a redraw.
                if (getDaduan(temp1) > maxVoltage) {
                    return
                }
                val bd = BigDecimal(((getDaduan(temp1)).toFloat() / 100f).toString())
                val res = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                valueList?.add("${res}|")
                var temp2 =
                    HexUtil.formatHexString(data, false).substring(4, 8)
                if (getDaduan(temp2) > maxVoltage) {
                    return
                }
                val bd2 = BigDecimal(((getDaduan(temp2)).toFloat() / 100f).toString())
                val res2 = bd2.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                valueList?.add("${res2}|")
                handler.sendEmptyMessage(6)
            } else {
                var temp = HexUtil.formatHexString(data, false)
                // Packets containing 2424 or 0d0a are not treated as samples. Lengths that are not
                // a multiple of 4 are dropped.
                if (temp.length % 4 == 0 && (!temp.contains("2424")) && (!temp.contains("0d0a"))) {
                    var len = temp.length / 4
                    for (k in 0..len - 1) {
                        var tep = HexUtil.formatHexString(data, false).substring(
                            0 + k * 4,
                            4 + k * 4
                        )
                        // Values are taken in four-character steps. The first one over the limit
                        // ends the packet, so the redraw posts only if every value passes.
                        if (getDaduan(tep) > maxVoltage) {
                            return
                        }
                        val bd =
                            BigDecimal(((getDaduan(tep)).toFloat() / 100f).toString())
                        val res =
                            bd.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        valueList?.add("$res|")
                        if (k == len - 1) {
                            handler.sendEmptyMessage(6)
                        }
                    }
                }
                // Longer packets never use a carried half value, so the carry is discarded here.
                tempList?.clear()
            }
        } catch (e: Exception) {
            try {
                // A decoding failure empties the collected samples rather than keep a partial run.
                valueList?.clear()
            } catch (e: Exception) {
            }
        }
    }

    //大端返回10进制
    fun getDaduan(data: String): Int {
        // The hex text becomes bytes, the bytes are combined into a long, and the long is re-read
        // through its hex text as an Int. A long outside the Int range makes parseInt throw, and
        // the callers' catch blocks absorb that.
        return Integer.parseInt(
            java.lang.Long.toHexString(
                DaXiaoDuanConvertUtils.getLong(
                    DaXiaoDuanConvertUtils.string2Bytes(
                        data
                    ), true
                )
            ), 16
        )
    }

    /**
     * Accessors for timer3. A replacement timer is the one that onStopClick and onDestroy cancel.
     */
    fun getTimer3(): CountDownTimer {
        return timer3
    }

    fun setTimer3(timer3: CountDownTimer) {
        this.timer3 = timer3
    }

    /**
     * Dismisses the charge dialog only if it is showing; the global manager's dialog is dismissed
     * unconditionally.
     */
    fun dismisscurrentdialog() {
        dialog?.let {
            if (it.isShowing) {
                dialog?.dismiss()
            }
        }
        manager?.dismiss()
    }
}
