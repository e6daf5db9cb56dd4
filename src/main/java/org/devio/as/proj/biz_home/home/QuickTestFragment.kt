/*
 * Drives a quick battery test over Bluetooth LE and keeps a paged list of past results. Device
 * parameters arrive on the "bleconnetseivce" bus and enable notifications. onTest checks the three
 * inputs, builds a hex payload, sends it with command "0601" and starts the five-second timer2.
 * Incoming notification chunks collect in charList until a frame ends in "0d0a";
 * onCharacteristicChangedExtend then decodes it, stores a QuickTestBean through
 * QucikTestDeleteModel and signals the main-thread handler. The model's LiveData observer rebuilds
 * the first page from totalList, and onLoadMore appends later pages of ten.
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
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.we.swipe.helper.WeSwipe

import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.QuickRecyclerViewAdapter
import com.telbenex.batteryonline.bean.EnjoyBean
import com.telbenex.batteryonline.bean.MotoTypeBean
import com.telbenex.batteryonline.bean.QuickTestBean
import com.telbenex.batteryonline.bean.StandBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.callback.OnQuickFirstItemClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView
import com.telbenex.batteryonline.view.GlobalDialogManager
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.viewmodel.QucikTestDeleteModel
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView

import java.nio.ByteOrder
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Acts as the list's load-more listener, the adapter's item and button callback, the picker
 * dialog's result listener and the BLE write/notify callback, so every UI and Bluetooth event for
 * this screen ends up in this class.
 */
class QuickTestFragment : HiBaseFragment(), XRecyclerView.LoadingListener,
    OnQuickFirstItemClickListener, ShowEnjoyDialogFragment.EnsureListener, WriteandNotifyCallBack,
    OnButtonClickListener<QuickTestBean> {
    private var recyclerView: XRecyclerView? = null
    /**
     * Full list behind the pages: a header bean at index 0, then either one placeholder row (empty
     * database) or every stored result in totalList order.
     */
    private lateinit var datalist: ArrayList<QuickTestBean>
    /**
     * Slice of datalist handed to the adapter; it grows page by page in onLoadMore and is cleared
     * before each insert so the next observer pass starts from the first page.
     */
    private lateinit var currentdatalist: ArrayList<QuickTestBean>
    private var adapter: QuickRecyclerViewAdapter? = null
    /**
     * Latest database snapshot from allQuickBean; it is set only by the observer in initData, so
     * initshouyeData must not run before that observer has fired.
     */
    private lateinit var totalList: List<QuickTestBean>
    /**
     * Connected device handles taken from the bus; while it is null, onTest starts the scan flow
     * instead of sending a command.
     */
    var deviceParams: BleConnetDeviceParams? = null
    private var mQucikTestDeleteModel: QucikTestDeleteModel? = null
    private var shake: Animation? = null
    /**
     * True once notifySuccess has reported notifications as enabled; openBleNotify does nothing
     * while it is true, and bus messages, hiding the fragment or a null device reset it.
     */
    var isNotifyBleChange = false
    private val listDatas = ArrayList<StandBean>()

    @JvmField
    var change = false

    //页码
    var page = 1

    //总共页数
    var totolpage = 1

    //分页数目
    var fenyeshu = 10

    //中途断开或者超时充电中制空时使用的变量
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()

    //充电车型弹窗
    var dialog: ChargeDialog? = null

    //创建加载框
    val manager = GlobalDialogManager.getInstance()

    /**
     * Timer for the blink animation after a result is shown; only one runs at a time because
     * message 2 cancels the previous one first.
     */
    var timer4: Timer? = null

    //充电蓝牙回调handler
    private val handler: Handler = object : Handler() {
        // Runs on the thread that created the fragment, so parser and timer callbacks post here
        // instead of touching views. Codes: 1 battery outside the window, 2 refresh the list and
        // blink the newest row, 3 checksum mismatch, 4 show the charge dialog, 98 test timeout.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    manager?.dismiss()
                    Toast.makeText(
                        context,
                        getString(R.string.stand_test_xian_no),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                2 -> {
                    manager?.dismiss()
                    adapter?.notifyDataSetChanged()
                    val listSize = adapter?.mDatas?.size!!
                    if (listSize > 0) {
                        // The second child view of the recycler is taken as the newest result row;
                        // if it is not laid out yet, the blink is skipped.
                        val viewHolder0 = recyclerView?.getChildAt(1) ?: return
                        try {
                            val tv_time = viewHolder0.findViewById<View>(R.id.tv_time) as TextView
                            val tv_detection = viewHolder0.findViewById<View>(R.id.tv_detection_time) as TextView
                            // Any earlier blink timer is stopped and count reset, so two results
                            // in a row never leave two timers changing the same views.
                            timer4?.cancel()
                            val blinkTimer = Timer()
                            timer4 = blinkTimer
                            count = 0
                            timer4?.schedule(object : TimerTask() {
                                //检测完成后闪烁提示，count达到7时停止
                                override fun run() {
                                    // The task runs every second from time 0. count goes 1..7, the
                                    // label is visible on odd counts and hidden on even ones, so
                                    // it blinks for about seven seconds. On the eighth tick the
                                    // timer stops and the label stays visible. Setting count to 7
                                    // from elsewhere ends the blink at the next tick.
                                    if (count >= 7) {
                                        blinkTimer.cancel()
                                        activity?.runOnUiThread { tv_time.visibility = View.VISIBLE }
                                        return
                                    }
                                    count++
                                    activity?.runOnUiThread {
                                        tv_time.visibility =
                                            if (count % 2 == 1) View.VISIBLE else View.INVISIBLE
                                        tv_detection.visibility = View.VISIBLE
                                    }
                                }
                            }, 0, 1 * 1000.toLong())
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
                3 -> {
                    manager?.dismiss()
                    Toast.makeText(
                        context,
                        getString(R.string.stand_test_connect_fal),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                4 -> {
                    manager?.dismiss()
                    if (dialog != null) {
                        if (dialog!!.isShowing) dialog!!.dismiss()
                    }
                    dialog = ChargeDialog(context)
                    dialog?.setMessage(getString(R.string.str_stand_1))
                        ?.setNegtive(getString(R.string.str_stand_2))
                        ?.setTitle(getString(R.string.charge_title))
                        ?.setOnClickBottomListener(BottomClickListener())
                        ?.show()
                    dialog?.setButtonVisable()
                }
                // Sent about 5.5 s after a test starts unless a result frame cancelled timer2
                // first. It closes the dialogs, drops any partial frame, stores a placeholder row
                // for the test that was asked for, and sends "0203" to the device.
                98 -> {
                    Toast.makeText(
                        activity, resources.getString(R.string.str_request_timeout), Toast.LENGTH_SHORT
                    ).show()
                    if (dialog != null) {
                        if (dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                    }
                    manager?.dismiss()
                    charList?.clear()
                    Toast.makeText(
                        activity, resources.getString(R.string.str_request_timeout), Toast.LENGTH_SHORT
                    ).show()
                    val listSize = adapter?.mDatas?.size!!
                    if (listSize > 0) {
                        val df = DecimalFormat("0.00")
                        //快捷检测超时立即插入一条数据
                        if (adapter?.mDatas?.size!! > 1) {
                            // A row with progress 0 and status -1 is the placeholder shape used by
                            // this file. An earlier timeout row at index 1 is deleted so timeouts
                            // in a row do not stack placeholders.
                            if (adapter?.mDatas?.get(1)?.baifenprogress?.toInt() == 0 &&
                                adapter?.mDatas?.get(1)?.batterystatus?.toInt() == -1
                            ) {
                                mQucikTestDeleteModel!!.delete(adapter?.mDatas?.get(1))
                            }
                        }
                        if (batteryStand != null) {
                            // Placeholder with the requested type, standard and value but zero or
                            // -1 in the result fields; the same shape is tested for above and in
                            // the 4602 branch.
                            val quickTestBean = QuickTestBean(
                                0,
                                1000000,
                                batteryType!!,
                                batteryStand!!,
                                batteryValue!!,
                                CommonUtils.currentTimeFormat,
                                "0",
                                "-1",
                                "0",
                                "0",
                                "0",
                                "0"
                            )
                            // Cleared before the insert so that the observer's rebuild starts from
                            // an empty visible slice.
                            currentdatalist.clear()
                            mQucikTestDeleteModel!!.insert(quickTestBean)
                            sendEmptyMessage(2)
                        }
                    }
                    if (deviceParams != null) {
                        // Command "0203" is written with an empty payload whenever device handles
                        // exist, even if no placeholder was inserted.
                        SendDataUtils.writeSendDataNew(
                            deviceParams!!.getmDevice(),
                            deviceParams!!.getmServiceUuid(),
                            deviceParams!!.getmWriteUUID(),
                            "0203",
                            "",
                            this@QuickTestFragment
                        )
                    }
                }
            }
        }
    }

    //充电车型种类
    var models: ArrayList<MotoTypeBean>? = null

    //充电测试车型
    var batteryType: String? = null

    //充电测试标准
    var batteryStand: String? = null

    //充电测试数值
    var batteryValue: String? = null
    /**
     * Sets isshow before subscribing, so that a device already posted on the bus gets
     * notifications opened straight away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isshow = true
        shake = AnimationUtils.loadAnimation(activity, R.anim.shake)
        //设备信息接收
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(viewLifecycleOwner) {
                deviceParams = it
                if (it != null) {
                    if (isshow) {
                        isNotifyBleChange = false
                        openBleNotify(true)
                    }
                } else {
                    isNotifyBleChange = false
                }
            }
        //开启关闭通知
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .observe(viewLifecycleOwner) {
                when (it) {
                    "1" -> {}
                    "2" -> isNotifyBleChange = false
                    "3" -> isNotifyBleChange = false
                }
            }

        mQucikTestDeleteModel = ViewModelProvider(this).get(QucikTestDeleteModel::class.java)
        currentdatalist = ArrayList()
        models = ArrayList()
        // Five-second countdown with one-second ticks; its handler is only assigned in onTest,
        // just after each start.
        timer2 = MyCounter2(5 * 1000.toLong(), 1000)
        // Alternating quoted model names and numbers, split on commas into one flat array; the
        // text must keep an even number of entries for the pairing loop below.
        val models1 =
            "\"YB2.5L-BS(iGEL)\",25,\"YB3L-BS(IGEL)\",35,\"YTX4L-BS(IGEL)\",50,\"YTZ5S(IGEL)\",60,\"YTX5L-BS(iGEL)\",65,\"YB5L-BS(iGEL)\",70,\"YB6.5L-BS(IGEL)\",75,\"UTX7A-BS(iGEL)\",100,\"YB7BL-BS(IGEL)\",80,\"YB9-BS(iGEL)\",90,\"YTX9-BS(iGEL)\",120,\"YTX12L-BS(iGEL)\",120,\"YTX4L-BS(DS)\",50,\"YB5L-BS(DS)\",70,\"51814\",100,\"51913\",100,\"53030\",180,\"12N10-3A\",110,\"12N10-3A-1\",110,\"12N10-3A-2\",110,\"12N10-3B\",110,\"12N11-3A-1\",130,\"12N12A-4A-1\",120,\"12N14-3A\",130,\"12N16-3B\",190,\"12N24-3\",200,\"12N24-3A\",200,\"12N5.5-3B\",60,\"12N5.5-4A\",60,\"12N5.5A-3B\",60,\"12N5-3B\",40,\"12N5-4B\",40,\"12N7-3B\",80,\"12N7-4A\",80,\"12N7-4B\",80,\"12N7D-3B\",80,\"12N9-3A\",90,\"12N9-3A-1\",90,\"12N9-3B\",90,\"12N9-4B-1\",90,\"ETX12\",311,\"ETX14\",338,\"YTX20-BS\",270,\"YTX20H-BS\",310,\"YTX20HL-BS\",310,\"YTX20L-BS\",270,\"YTX24HL-BS\",350,\"YTX4L-BS\",171,\"YTX50L-BS\",482,\"YTX5L-BS\",80,\"YTX7A-BS\",105,\"YTX7L-BS\",100,\"YTX9-BS\",135,\"YTZ10S\",333,\"YTZ12S\",270,\"YTZ14S\",351,\"ETX15\",351,\"ETX15L\",351,\"ETX16\",455,\"ETX16L\",455,\"ETX18\",527,\"ETX18L\",527,\"ETX20L\",441,\"ETX9\",243,\"FTZ10S\",333,\"FTZ12S\",315,\"HYB16A-AB\",200,\"SY50-N18L-AT\",250,\"SYB14L-A2\",180,\"SYB14L-B2\",180,\"SYB16L-B\",240,\"Y50-N18A-A\",250,\"Y50-N18L-A\",250,\"Y50-N18L-A3\",250,\"Y60-N24-A\",290,\"Y60-N24AL-B\",290,\"YB10A-A2\",150,\"YB10L-A2\",150,\"YB10L-B\",150,\"YB10L-B2\",150,\"YB12A-A\",160,\"YB12A-B\",160,\"YB12AL-A\",160,\"YB12B-B2\",160,\"YB12C-A\",160,\"YB14-A2\",180,\"YB14A-A1\",180,\"YB14A-A2\",180,\"YB14-B2\",180,\"YB14L-A1\",180,\"YB14L-A2\",180,\"YB14L-B2\",180,\"YB16AL-A2\",190,\"YB16-B\",230,\"YB16B-A\",230,\"YB16B-A1\",230,\"YB16-B-CX\",250,\"YB16C-B\",230,\"YB16CL-B\",230,\"YB16HL-A-CX\",250,\"YB16L-B\",230,\"YB18-A\",230,\"YB18L-A\",230,\"YB2.5L\",10,\"YB2.5L-C\",10,\"YB2.5L-C-1\",10,\"YB30CL-B\",290,\"YB30L-B\",290,\"YB3L-A\",20,\"YB3L-B\",20,\"YB4L-A\",50,\"YB4L-B\",50,\"YB5L-B\",50,\"YB7-A\",60,\"YB7B-B\",120,\"YB7C-A\",90,\"YB7L-B\",120,\"YB9A-A\",120,\"YB9-B\",120,\"YB9L-A2\",120,\"YB9L-B\",120,\"YHD-12\",230,\"YIX30L\",513,\"YT12A-BS\",302,\"YT12B-BS\",210,\"YT14B-4\",351,\"YT4B-BS\",108,\"YT4L-BS\",99,\"YT5L-BS\",149,\"YT7B-BS\",110,\"YT9B-4\",225,\"YTR4A-BS\",99,\"YTX12-BS\",180,\"YTX14AH-BS\",369,\"YTX14AHL-BS\",369,\"YTX14-BS\",200,\"YTX14L-BS\",360,\"YTX15L-BS\",378,\"YTX16-BS\",230,\"YTX16-BS-1\",378,\"YTZ7L-BS\",225,\"YTZ7S\",225,\"ULT1\",163,\"ULT2\",326,\"ULT3\",326,\"ULT4\",521,\"ULT5\",782,\"ULT1B\",163,\"ULT2B\",206,\"YTZ5S-BS\",65,\"YTZ6-BS\",90,\"YTZ7S-BS\",130,\"YT9B-BS\",120,\"YTZ10S-BS\",190,\"YT12A-B2\",175,\"YTZ12S-BS\",210,\"YT14B-BS\",210,\"YTZ14S-BS\",230,\"YTX30L-BS\",385,\"6MF2.5-BS\",19,\"6MF2.5L-BS\",19,\"6MF3-BS\",32,\"6MF3L-BS\",32,\"6MF4-BS\",56,\"6MF4L-BS\",56,\"6MF5-BS\",65,\"6MF5L-BS\",65,\"6MF6-BS\",80,\"6MF6L-BS\",80,\"6MF6.5L-BS\",80,\"6MF7B-BS\",115,\"6MF7BL-BS\",115,\"6MF7-BS\",124,\"6MF9-BS\",130"
                .split(",")
                .toTypedArray()
        run {
            var i = 0
            // Takes two entries per step: the name with quotes removed, then its number with
            // surrounding whitespace trimmed. The first step, for example, yields a bean of
            // "YB2.5L-BS(iGEL)" and "25".
            while (i < models1.size) {
                models1[i] = models1[i].replace("\"", "").trim()
                models?.add(MotoTypeBean(models1[i], models1[i + 1].trim { it <= ' ' }))
                i += 2
            }
        }
        // init must run before initData, because the data observer calls adapter!! and would fail
        // if the adapter did not exist yet.
        init(view)
        initData()
    }

    /**
     * Resets paging and subscribes to the stored results once. hasObservers keeps a second call
     * from adding a duplicate observer, and every database change then rebuilds the list from the
     * first page.
     */
    fun initData() {
        page = 1
        if (!mQucikTestDeleteModel!!.allQuickBean.hasObservers()) {
            currentdatalist.clear()
            mQucikTestDeleteModel!!.allQuickBean.observe(
                viewLifecycleOwner
            ) { stands ->
                totalList = stands
                //加载首页分页数据
                initshouyeData()
            }
        }
        // Tapping the navigation bar twice within one second scrolls the list smoothly back to the
        // top.
        view!!.findViewById<HiNavigationBar>(R.id.nav_bar).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mHits == null) {
                    mHits = LongArray(2)
                }
                // mHits holds the last two tap times: the older is shifted to index 0 and the
                // newest written at index 1. With taps at 5000 ms and 5600 ms the gap is 600 ≤
                // 1000, so it scrolls and resets mHits so that a third tap does not count as
                // another double tap.
                System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
                //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间相差不超过1000ms，即连续2次点击
                mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
                if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                    mHits = null
                    val listSize = adapter?.mDatas?.size!!
                    if (listSize > 0) {
                        CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
                    }
                }
            }
        })
    }

    var mHits: LongArray? = null

    //初始化分页数据
    fun initshouyeData() {
        // Rebuilds datalist from totalList and shows the first page. Called from the LiveData
        // observer, so any insert or delete resets paging to page 1.
        currentdatalist.clear()
        datalist = ArrayList()
        page = 1
        // Header bean with every text field set to "1"; it always fills position 0 of the list.
        val headBean =
            QuickTestBean(0, 1000000, "1", "1", "1", "1", "1", "1", "1", "1", "1", "1")
        datalist.add(headBean)
        // With no stored results, a "--" placeholder row with status -1 is shown below the header.
        if (totalList.size == 0) {
            val quickTestBean = QuickTestBean(
                0,
                1000000,
                "0",
                "CCA",
                "10000",
                "           --",
                "0",
                "-1",
                "0",
                "0",
                "0",
                "0"
            )
            datalist.add(quickTestBean)
        }
        for (i in totalList.indices) {
            datalist.add(totalList[i])
        }
        recyclerView?.setNoMore(false)
        // Rounds the page count up: with 23 rows, 23 / 10 = 2 with a remainder of 3, so totolpage
        // becomes 3.
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) {
            totolpage += 1
        }
        // If more rows exist than one page holds, indices 0..9 are shown and more can load.
        // Otherwise every row is shown and load-more is switched off.
        if ((page * fenyeshu).toInt() < datalist.size) {
            run {
                var i = (page - 1).toInt()
                while (i <= (page * fenyeshu).toInt() - 1) {
                    currentdatalist.add(datalist[i])
                    i++
                }
            }
        } else {
            var i = (page - 1).toInt()
            while (i <= datalist.size - 1) {
                currentdatalist.add(datalist[i])
                i++
            }
            recyclerView?.setNoMore(true)
        }
        adapter!!.notifyDataSetChanged(currentdatalist)
    }

    @JvmField
    var count = 0
    /**
     * Hiding stops the blink through count = 7, marks the screen as not shown and forces
     * notifications to be reopened later. Showing reopens them and also stops any blink that was
     * still running.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            isNotifyBleChange = false
            isshow = false
            count = 7
        } else {
            openBleNotify(true)
            isshow = true
            count = 0
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
        }
    }

    /**
     * Sets up the list: pull-to-refresh off with its header hidden, load-more on and reported to
     * this fragment, and swipe-to-delete attached to the adapter.
     */
    private fun init(view: View) {
        recyclerView = view.findViewById<View>(R.id.quick_recycleview) as XRecyclerView
        recyclerView?.setLayoutManager(LinearLayoutManager(activity))
        adapter = QuickRecyclerViewAdapter(activity, this, models)
        adapter?.setClickCallBack(this)
        recyclerView?.setPullRefreshEnabled(false)
        val header = recyclerView?.getmRefreshHeader()
        header?.setVisibility(View.GONE)
        recyclerView?.setLoadingMoreProgressStyle(22)
        recyclerView?.setLoadingListener(this)
        recyclerView?.setAdapter(adapter)
        val mWeSwipe = WeSwipe.attach(recyclerView)
        //绑定侧滑
        adapter?.setWeSwipe(mWeSwipe)
    }

    /**
     * Reopens notifications when the screen is visible; openBleNotify itself skips the call if no
     * device is set or notifications were already confirmed.
     */
    override fun onResume() {
        if (isshow) {
            openBleNotify(true)
        }
        super.onResume()
    }

    /**
     * 打开蓝牙通知
     *
     * @param flag 是否打开通知
     */
    fun openBleNotify(flag: Boolean) {
        // Asks SendDataUtils to set notifications on the device's notify characteristic, with this
        // fragment as the callback. notifySuccess then sets isNotifyBleChange, which blocks repeat
        // requests until it is reset.
        if (deviceParams != null) {
            if (!isNotifyBleChange) {
                val mCharacteristic = deviceParams!!.getmCharacteristic()
                val mDevice = deviceParams!!.getmDevice()
                val mServiceUuid = deviceParams!!.getmServiceUuid()
                val mNotifyUUID = deviceParams!!.getmNotifyUUID()
                SendDataUtils.isOpenNotify(
                    mCharacteristic,
                    mDevice,
                    mServiceUuid,
                    mNotifyUUID,
                    flag,
                    this
                )
            }
        }
    }

    /**
     * Removes the bus and database observers registered for this fragment before destruction.
     */
    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .removeObservers(this as LifecycleOwner)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .removeObservers(this as LifecycleOwner)
        mQucikTestDeleteModel!!.allQuickBean.removeObservers(this as LifecycleOwner)
        super.onDestroy()
    }

    override fun onRefresh() {}
    /**
     * Loads the next ten rows after 100 ms. With 23 rows: page 2 adds indices 10..19; page 3 finds
     * 30 ≥ 23, adds 20..22 and turns load-more off. A later call with page 3 still runs once and
     * adds nothing; after that page > totolpage returns at once.
     */
    override fun onLoadMore() {
        if (page > totolpage) {
            recyclerView?.setNoMore(true)
            return
        }
        Handler().postDelayed(Runnable {
            ++page
            if ((page * fenyeshu).toInt() < datalist.size) {
                run {
                    var i = (page - 1) * fenyeshu
                    while (i.toInt() <= page * fenyeshu.toInt() - 1) {
                        currentdatalist.add(datalist[i.toInt()])
                        i++
                    }
                }
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
            } else {
                var i = ((page - 1) * fenyeshu).toInt()
                while (i <= datalist.size - 1) {
                    currentdatalist.add(datalist[i])
                    i++
                }
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
                recyclerView?.setNoMore(true)
            }
        }, 100)
    }

    /**
     * Opens the picker for the battery type; the answer returns through onEnsureData with type
     * "0".
     */
    override fun onSelectBatteryType() {
        ShowEnjoyDialogFragment.showFragment(
            activity, this, false,
            52, 100
        )
    }

    /**
     * Opens the grid picker for the test standard, with different numeric arguments for motorcycle
     * and other batteries; the answer returns through onEnsureData with type "1".
     */
    override fun onSelectBatteryStand(isMotobattery: Boolean) {
        if (isMotobattery) {
            ShowEnjoyDialogFragment.showFragmentGrid(
                activity, this, true,
                70, 100, isMotobattery
            )
        } else {
            ShowEnjoyDialogFragment.showFragmentGrid(
                activity, this, true,
                43, 100, isMotobattery
            )
        }
    }

    private fun checkPermissions() {
        //蓝牙未开启
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            // With Bluetooth off, the shared scan timer is stopped and the system is asked to turn
            // Bluetooth on; the result comes back under ScanActivity.REQUEST_CODE_BLE. With
            // Bluetooth on, the location check follows.
            StandTestDeleteFragment.timer?.cancel()
            val enableBtIntent = Intent()
            enableBtIntent.action = "android.bluetooth.adapter.action.REQUEST_ENABLE"
            try {
                startActivityForResult(enableBtIntent, ScanActivity.REQUEST_CODE_BLE)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            openGpsPermissions()
        }
    }

    /**
     * Granted permissions go straight to onPermissionGranted. Missing ones are requested together
     * under ScanActivity.REQUEST_CODE_PERMISSION_LOCATION, and the grant result goes to the
     * activity, not to this fragment.
     */
    private fun openGpsPermissions() {
        val allPermission = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val deniedPermissions: MutableList<String> = ArrayList()
        for (value in allPermission) {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    value
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                onPermissionGranted(value)
            } else {
                deniedPermissions.add(value)
            }
        }
        if (!deniedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(
                activity!!,
                deniedPermissions.toTypedArray(),
                ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
            )
        }
    }

    /**
     * With location granted but GPS off, a dialog that cannot be cancelled offers the location
     * settings screen. With GPS on, the shared scan timer is restarted.
     */
    private fun onPermissionGranted(permission: String) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                if (!checkGPSIsOpen()) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.notifyTitle)
                        .setMessage(R.string.gpsNotifyMsg)
                        .setNegativeButton(R.string.cancel) { dialog, which -> }
                        .setPositiveButton(R.string.setting) { dialog, which ->
                            startActivityForResult(
                                Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                ),
                                ScanActivity.REQUEST_CODE_OPEN_GPS
                            )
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
     * Returns false if the fragment has no activity or no location service, otherwise whether the
     * GPS provider is enabled.
     */
    fun checkGPSIsOpen(): Boolean {
        val lm: LocationManager =
            activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Starts a test. Without a device it starts the scan flow. Otherwise it checks type, standard
     * and value in that order, shaking the first empty field, then sends command "0601" with the
     * payload built below.
     */
    override fun onTest(
        batterytype: String?,
        batterystand: String?,
        value: String?,
        etBatteryType: MClearEditText?,
        etBatteryStand: FormatAutoCompleteTextView?,
        etShuzi: MClearEditText?
    ) {
        //扫描是否开启
        //定位是否开启
        if (deviceParams == null) {
            // The shared flag3 and a new 500 ms MyCounter are set, and "isscaning" is stored,
            // before returning. The actual scan is handled by StandTestDeleteFragment and
            // ScanActivity.
            checkPermissions()
            StandTestDeleteFragment.flag3 = true
            StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500, 100)
            StandTestDeleteFragment.timer?.cancel()
            StandTestDeleteFragment.timer?.start()
            DataStoreUtils.putSyncData("isscaning", true)
            context?.let { IOSLoad.Builder(it).show() }
            Toast.makeText(context, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT).show()
            return
        }
        if (batterytype == null || batterytype.trim().isEmpty()) {
            Toast.makeText(activity, getString(R.string.quick_test_toast1), Toast.LENGTH_SHORT)
                .show()

            etBatteryType?.startAnimation(shake)
            return
        }
        if (batterystand == null || batterystand.trim().isEmpty()) {
            Toast.makeText(activity, getString(R.string.quick_test_toast2), Toast.LENGTH_SHORT)
                .show()

            etBatteryStand?.startAnimation(shake)
            return
        }
        if (value == null || value.trim().isEmpty()) {
            Toast.makeText(activity, getString(R.string.quick_test_toast3), Toast.LENGTH_SHORT)
                .show()

            etShuzi?.startAnimation(shake)
            return
        } else {
            // Before a new test, any blink, open charge dialog and partial frame left from the
            // last run are cleared.
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
            if (dialog != null) {
                dialog!!.dismiss()
            }
            charList?.clear()
            // timer2 is started and then given the handler. onFinish comes back on the main thread
            // no earlier than five seconds later, so the lateinit field is set by then.
            timer2?.start()
            timer2?.handler = handler
            batteryStandCCA = batterystand
            val sb = StringBuilder()
            val map = HashMap<String, String>()
            map[getString(R.string.quick_dianchiselect_motuoche)] = "5"
            map[getString(R.string.quick_dianchiselect_putong)] = "0"
            map[getString(R.string.quick_dianchiselect_agmpb)] = "3"
            map[getString(R.string.quick_dianchiselect_agmjl)] = "2"
            map[getString(R.string.quick_dianchiselect_gel)] = "1"
            // Maps the shown type name to a code: motorcycle 5, normal 0, AGM PB 3, AGM JL 2, GEL
            // 1. A name not in the map gives the text "null".
            batteryType = map[batterytype].toString()

            // Only non-motorcycle types check the number from the field. Below 10, the test is
            // rejected and the timer just started is stopped.
            val autoFlag: Boolean = batteryType == "5"
            if (!autoFlag) {  // 如果是手动输入车型
                val value = etShuzi?.text?.toString()?.toInt()!!
                if (value < 10) {
                    timer2?.cancel()
                    etShuzi?.startAnimation(shake)
                    Toast.makeText(
                        activity,
                        resources.getString(R.string.feikong_xiaoyu400),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
            }

            // The loading dialog can be closed by an outside touch; closing it does not stop
            // timer2.
            manager?.getmLoadingDialog()?.setHintMsg(getString(R.string.stand_test_testing))
            manager?.getmLoadingDialog()?.setOnTouchOutside(true)
            manager?.show(activity?.fragmentManager)
            batteryStand = batterystand
            batteryValue = value
            // Payload: mode byte (01 motorcycle, 00 otherwise), a fixed 00, the type code (00 for
            // motorcycle), the standard code (00 for motorcycle), then two value bytes. AGM JL
            // with EN and 400 gives "000002029001".
            if (batteryType == "5") {
                sb.append("01")
            } else {
                sb.append("00")
            }
            sb.append("00")
            if (batteryType == "5") {
                sb.append("00")
            } else {
                sb.append("0" + batteryType)
            }
            if (batteryType == "5") {
                sb.append("00")
            } else {
                sb.append(getTestStand(batterystand))
            }
            // The value is turned into bytes in little-endian order and only the first four hex
            // characters are kept. For 400 (0x190) this is "9001", so only the low two bytes are
            // sent.
            val aa = value.toInt()
            val fz = HexUtil.formatHexString(
                HexUtil.int2Bytes(
                    aa,
                    ByteOrder.LITTLE_ENDIAN
                )
            )
            val fz1 = fz.substring(0, 4)
            sb.append(fz1)
            charList?.clear()
            if (deviceParams != null) {
                SendDataUtils.writeSendDataNew(
                    deviceParams!!.getmDevice(),
                    deviceParams!!.getmServiceUuid(),
                    deviceParams!!.getmWriteUUID(),
                    "0601",
                    sb.toString(),
                    this
                )
            }
        }
    }

    /**
     * Type "0" is a battery type choice; the adapter is told whether it is the motorcycle name.
     * Type "1" is a standard choice with its value. Other types are ignored.
     */
    override fun onEnsureData(mList: EnjoyBean?, type: String) {
        val name = mList?.description
        val value = mList?.value
        if ("0".equals(type)) {
            if (activity?.resources?.getString(R.string.quick_dianchiselect_motuoche).equals(name)) {
                adapter?.setType(name, 1, true)
            } else {
                adapter?.setType(name, 1, false)
            }
        } else if ("1".equals(type)) {
            adapter?.setBatteryStand(name, value, 1, true)
        }
    }

    /**
     * 获取测试标准
     */
    fun getTestStand(stand: String): String? {
        // Two-digit code for each named test standard; a name not listed returns null.
        val standids = HashMap<String, String>()
        standids["CCA"] = "00"
        standids["IEC"] = "01"
        standids["EN"] = "02"
        standids["DIN"] = "03"
        standids["CA"] = "04"
        standids["BCI"] = "05"
        standids["MCA"] = "06"
        standids["SAE"] = "07"
        standids["JIS"] = "08"
        return standids[stand]
    }

    /**
     * Marks notifications as enabled. If the stored "update1" flag is false, command "0100" is
     * written. The reply with the "4203" command later sets that flag.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true
        if (!DataStoreUtils.getSyncData("update1", false) && deviceParams != null) {
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0100",
                "",
                this
            )
        }
        Log.i("data", "succcess222====")
    }

    override fun notifyFailure() {
    }

    override fun writeFail() {
    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {}
    /**
     * Every notification goes to onCharacteristicChangedExtend; write success and failure
     * callbacks do nothing.
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        onCharacteristicChangedExtend(data, characteristics)
    }

    override fun onTestClick() {}
    override fun onTestClickWave(view: View?) {}
    /**
     * Needs the list, an activity and the clicked view, otherwise it returns. It captures the view
     * as an image and opens the share dialog with the stored result.
     */
    override fun onShareClick(
        view: View?,
        t: QuickTestBean?
    ) {
        if (recyclerView == null) return
        val fragmentActivity = activity ?: return
        if (view == null) {
            return
        }
        // Reverse of the map in onTest, turning the stored type code back into its display name;
        // an unknown code gives a null name.
        val map = HashMap<String?, String>()
        map["5"] = getString(R.string.quick_dianchiselect_motuoche)
        map["0"] = getString(R.string.quick_dianchiselect_putong)
        map["3"] = getString(R.string.quick_dianchiselect_agmpb)
        map["2"] = getString(R.string.quick_dianchiselect_agmjl)
        map["1"] = getString(R.string.quick_dianchiselect_gel)
        val typename = map[t?.batterytype]
        // The share dialog opens from the capture callback, since the bitmap only exists once the
        // capture is done.
        ScreenShotTools.instance.takeCapture(
            fragmentActivity,
            view,
            object :IScreenShotCallBack{
                override fun requestShareBitmap(bitmap: Bitmap?) {
                    val type = CommonUtils.checkbattery(t?.maxvoltage, t?.voltage)
                    ShareStandTestDialog(
                        context,
                        typename,
                        "",
                        t?.batterystand,
                        t?.maxvoltage,
                        t?.voltage,
                        t?.batteryvalue,
                        t?.insidernal_resist,
                        t?.batterystatus,
                        t?.baifenprogress,
                        type,
                        "",
                        bitmap
                    ).show(getActivity(), bitmap!!)
                }
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_quick_test
    }

    /**
     * Setting count to 7 stops a running blink at its next tick before the row is deleted; the
     * delete then rebuilds the list through the observer.
     */
    override fun OnDelete(t: QuickTestBean?) {
        if (timer4 != null) {
            count = 7
        }
        mQucikTestDeleteModel!!.delete(t)
    }

    /**
     * Buttons of the charge dialog shown for message 4. Both buttons close the dialog and set it
     * to null.
     */
    private inner class BottomClickListener : ChargeDialog.OnClickBottomListener {
        /**
         * Confirm sends command "0404" with an empty payload to the connected device.
         */
        override fun onPositiveClick() {
            dialog!!.dismiss()
            if (dialog != null) {
                if (dialog!!.isShowing) dialog!!.dismiss()
            }
            dialog = null
            if (deviceParams != null) {
                SendDataUtils.writeSendDataNew(
                    deviceParams!!.getmDevice(),
                    deviceParams!!.getmServiceUuid(),
                    deviceParams!!.getmWriteUUID(),
                    "0404",
                    "",
                    this@QuickTestFragment
                )
            }
        }

        /**
         * Cancel drops any partial frame and shows the loading dialog again.
         */
        override fun onNegtiveClick() {
            charList?.clear()
            dialog!!.dismiss()
            if (dialog != null) {
                if (dialog!!.isShowing) dialog!!.dismiss()
            }
            dialog = null
            manager?.show(activity?.fragmentManager)
        }
    }

    /**
     * Lets other code post the message codes listed on handleMessage.
     */
    fun getHandler(): Handler {
        return handler
    }

    fun dismisscurrentdialog() {
        manager?.dismiss()
    }

    /**
     * Collects chunks until the joined text is at least 18 characters and ends in "0d0a".
     * Characters 8..12 give the command and 12..14 the result byte. Chunks with other commands are
     * kept in charList until a later clear.
     */
    fun onCharacteristicChangedExtend(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic
    ) {
        // Stored as hex text, so each byte takes two characters, and all offsets below count
        // characters.
        charList?.add(HexUtil.formatHexString(data, false))
        if (charList != null && charList!!.size > 0) {
            val charResult = ArrayToStringUtils.getCharlistString(charList)
            // 18 characters are enough for the command, the result byte and the four-character
            // check used by the "4601" frame.
            if (charResult.isNullOrEmpty() || charResult.length < 18)
                return
            if (charResult.endsWith("0d0a", false)) {
                // Command and result are read only from a complete frame; an incomplete frame
                // keeps collecting chunks.
                val zhiling = charResult.substring(8, 12)
                val jieguo = charResult.substring(12, 14)
                if ("4601" == zhiling) {
                    //充电过程中
                    val sourceCheck = charResult.substring(14, 18)
                    // The check value at 14..18 must equal HexUtil.getCrcString of the first 14
                    // characters. On a mismatch the frame is silently ignored and charList is not
                    // cleared.
                    val newcheck = charResult.substring(0, 14)
                    val crc16tab = HexUtil.getCrcString(newcheck)
                    if (sourceCheck == crc16tab) {
                        // "00" sends command "0602" to go on with the test; "01" reports through
                        // message 1. Any other result byte leaves charList as it is.
                        if (jieguo == "00") {
                            //充电开始
                            charList?.clear()
                            if (deviceParams != null) {
                                SendDataUtils.writeSendDataNew(
                                    deviceParams!!.getmDevice(),
                                    deviceParams!!.getmServiceUuid(),
                                    deviceParams!!.getmWriteUUID(),
                                    "0602",
                                    "",
                                    this
                                )
                            }
                        } else if (jieguo == "01") {
                            //蓄电池不在窗口内
                            charList?.clear()
                            handler.sendEmptyMessage(1)
                        }
                    }
                } else if ("4602" == zhiling) {
                    //快捷检测结果上报
                    timer2?.cancel()
                    // The timeout is cancelled and the buffer cleared before the check, so a
                    // result frame that fails its check ends in message 3, not in the timeout
                    // branch.
                    charList?.clear()
                    /*
                    数据包括：电池当前电压值，电池最大容量值，电池内阻，电池状况，健康状况
                     */
                    val sourceCheck = charResult.substring(30, 34)
                    // The check value at 30..34 covers the first 30 characters. The fields are
                    // four-character voltage at 12..16, 16..20, resistance at 20..24, then
                    // one-byte status, 26..28 and health at 28..30. Voltage and resistance are
                    // divided by 100 and printed with two decimals.
                    val newcheck = charResult.substring(0, 30)
                    val crc16tab = HexUtil.getCrcString(newcheck)
                    if (sourceCheck == crc16tab) {
                        val df = DecimalFormat("0.00")
                        val voltageM = charResult.substring(12, 16)
                        val voltagestr = df.format(getDaduan(voltageM) / 100.0f)
                        val mj = charResult.substring(16, 20)
                        val mjnum = getDaduan(mj)
                        val nb = charResult.substring(20, 24)
                        val nbstr = df.format(getDaduan(nb) / 100.0f)
                        val zt = charResult.substring(24, 26)
                        val ztnum = getDaduan(zt)
                        val hc = charResult.substring(26, 28)
                        val hcnum = getDaduan(hc)
                        val jk = charResult.substring(28, 30)
                        val jknum = getDaduan(jk)
                        //jknum=255是蓄电池损坏 不能进行快捷检测流程
                        if (jknum == 255) {
                            // A health byte of 255 opens the charge dialog and stores no result,
                            // as the comment above states.
                            handler.sendEmptyMessage(4)
                        } else {

                            // A result is stored only if onTest recorded type, standard and value;
                            // otherwise the frame is dropped without a UI change.
                            if (batteryType != null && batteryStand != null && batteryValue != null) {
                                //删除之前超时插入的占位数据
                                if (adapter?.mDatas?.size!! > 1) {
                                    if (adapter?.mDatas?.get(1)?.baifenprogress?.toInt() == 0 &&
                                        adapter?.mDatas?.get(1)?.batterystatus?.toInt() == -1
                                    ) {
                                        mQucikTestDeleteModel!!.delete(adapter?.mDatas?.get(1))
                                    }
                                }
                                val quickTestBean = QuickTestBean(
                                    0,
                                    1000000,
                                    batteryType!!,
                                    batteryStand!!,
                                    batteryValue!!,
                                    CommonUtils.currentTimeFormat,
                                    jknum.toString(),
                                    ztnum.toString(),
                                    mjnum.toString(),
                                    voltagestr,
                                    nbstr,
                                    hcnum.toString()
                                )
                                // Cleared before the insert so the observer's rebuild starts
                                // empty. Message 2 waits 300 ms so the new row is in the list
                                // before the blink picks its view.
                                currentdatalist.clear()
                                mQucikTestDeleteModel!!.insert(quickTestBean)
                                handler.sendEmptyMessageDelayed(2, 300)
                            }
                        }
                    } else {
                        handler.sendEmptyMessage(3)
                    }
                } else if ("4203" == zhiling) {
                    // Byte 12..14 of this frame sets the stored "update1" flag and the shared
                    // StandTestDeleteFragment.flag. Any value other than "00" also posts "4" on
                    // the "dialogshow" bus.
                    if (charResult.endsWith("0d0a")) {
                        charList?.clear()
                        val datastatus = charResult.substring(12, 14)
                        if (datastatus == "00") {
                            //进入app中检查更新界面 或者升级失败
                            DataStoreUtils.putSyncData("update1", false)

                            StandTestDeleteFragment.flag = false
                        } else {
                            // 进入蓝牙升级过程中 开启弹窗
                            DataStoreUtils.putSyncData("update1", true)
                            StandTestDeleteFragment.flag = true
                            LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).postValue("4")
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts a hex field to bytes, reads them with DaXiaoDuanConvertUtils.getLong using the true
     * flag, then prints the long as hex and parses it back as an Int. The byte order of the result
     * therefore depends on that helper.
     */
    fun getDaduan(s1: String): Int {
        return java.lang.Long.toHexString(
            DaXiaoDuanConvertUtils.getLong(
                DaXiaoDuanConvertUtils.string2Bytes(
                    s1
                ), true
            )
        ).toInt(16)
    }

    /**
     * Timeout for a quick test. The tick does nothing; only the finish matters.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {}
        lateinit var handler: Handler
        /**
         * Posts code 98 after another 500 ms, so the timeout path runs about 5.5 s after start.
         */
        override fun onFinish() {
            handler.sendEmptyMessageDelayed(98, 500)
        }

    }

    /**
     * These fields are static, so every instance of this fragment shares the timeout timer, the
     * shown flag and the last standard chosen in onTest.
     */
    companion object {
        var timer2: MyCounter2? = null
        var isshow = false
        var batteryStandCCA = "CCA"
    }
}
