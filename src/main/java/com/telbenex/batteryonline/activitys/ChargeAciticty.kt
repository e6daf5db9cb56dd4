/*
 * Runs a charging test against a Bluetooth LE battery tester and shows the stored results in a
 * paged, swipeable list. Tapping the test button checks the link, makes sure notifications are on,
 * sends commands through SendDataUtils and starts a 5-second reply timeout.
 * onCharacteristicChanged buffers the incoming hex chunks, checks the CRC of each complete frame
 * and dispatches on its two-byte command code. Measurement frames become ChargeTestBean rows
 * inserted through ChargeTestViewModel, whose observed list feeds initshouyeData and then
 * onLoadMore, ten rows at a time. Connection flags, the shared timeout and the current device live
 * in the companion object, so they persist across instances; onCreate resets them and
 * ChargeAcitictyHandler receives most follow-up work as numbered messages.
 */
package com.telbenex.batteryonline.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ActivityNotFoundException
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
import android.widget.Button
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.we.swipe.helper.WeSwipe

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.ChargeRecyclerViewAdapter
import com.telbenex.batteryonline.bean.ChargeTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseActivity
import com.telbenex.batteryonline.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.GlobalDialogManager
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.viewmodel.ChargeTestViewModel
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import com.rmondjone.xrecyclerview.XRecyclerView

import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Besides being the screen, the activity is the write/notify callback passed to SendDataUtils, the
 * list's load-more listener and the adapter's row button listener.
 */
@Route(path = ConstAct.DOCHARGE)
class ChargeAciticty : HiBaseActivity(),WriteandNotifyCallBack,XRecyclerView.LoadingListener,OnButtonClickListener<ChargeTestBean> {
    var change=false;
    var adapter: ChargeRecyclerViewAdapter? = null
    var count = 0
    val threadLocal: ThreadLocal<String> = ThreadLocal<String>().apply { set("Init") } //保留不同的线程变量的副本
    /**
     * Holds the hex text of each notification chunk until the joined text forms a frame ending in
     * 0d0a. Unrecognised or complete frames clear it, and each test click clears it too, so chunks
     * from an earlier exchange are not glued to a new reply.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    var mChargeTestViewViewDeleteModel: ChargeTestViewModel? = null
    var linearmanager: LinearLayoutManager? = null
    var recyclerView: XRecyclerView? = null
    var isrefresh: Boolean = false
    private var emptyView: ConstraintLayout? = null
    lateinit var totalList: List<ChargeTestBean>
    /**
     * page is the last page already appended to currentdatalist, starting at 1; totolpage is the
     * row count divided by fenyeshu (the page size, 10), rounded up.
     */
    var page = 1
    var totolpage: Int = 1
    var fenyeshu: Int = 10
    /**
     * The prefix of datalist handed to the adapter so far; it grows by one page per onLoadMore.
     */
    private lateinit var currentdatalist: ArrayList<ChargeTestBean>
    /**
     * A full copy of every stored row, rebuilt by initshouyeData each time the database list is
     * emitted.
     */
    private var datalist: ArrayList<ChargeTestBean> = ArrayList()
    var progressDialog: ProgressDialog? = null
    /**
     * Created in initData; a 4301 frame stores the device name here under the key devname.
     */
    var chaxunmap: HashMap<String, String>? = null
    /**
     * timer and timerTask together drive the companion progress countdown in startTimer and
     * stopTimer.
     */
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    var timer4: Timer? = null
    private var move = false

    /**
     * Write results are not acted on here; replies are handled in onCharacteristicChanged.
     */
    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {

    }

    override fun writeFail() {
    }

    override fun notifyFailure() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_charge_test)
        // Must be created before initData, because the database observer clears and fills this
        // lateinit list.
        currentdatalist = ArrayList()
        DataStoreUtils.init(this)
        // The companion fields outlive earlier instances of this screen, so each is reset here.
        // actemp points at this instance and is the callback later passed to writeSendDataNew.
        actemp = this
        messageData = "0000"
        dialog = null
        count = 0
        flag = false
        chaXunFlag = false
        clickTest = false
        isupdate = false
        iscanclick = true
        count2 = 0
        isshow = true
        isNotifyBleChange = false
        if (charList != null) {
            charList!!.clear()
        }
        if (timer4 != null) {
            count = 7
            timer4?.cancel()
        }
        // Each instance replaces the shared 5-second reply timeout. Its handler is a lateinit
        // assigned in onTestClick right after start, well before the 5 s finish.
        timer3 = MyCounter2(5000L, 1000L)
        isshow = true
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(this, Observer<BleConnetDeviceParams?> {
                // A non-null device from the bus becomes the shared deviceParams and restarts the
                // timeout count. Notifications are enabled only while isshow is true. chaXunFlag
                // makes the next test click wait 500 ms, matching the delay of message 98 queued
                // here.
                requestVersionFlag = true
                count2 = 0
                deviceParams = it
                if (deviceParams != null) {
                    Log.i("data", "chargerishow=$isshow")
                    if (isshow) {
                        openBleNotify(true)
                    }
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 500)

                } else {
                    // A null device means the link is gone. Clearing isNotifyBleChange lets the
                    // next openBleNotify call enable notifications again.
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                }
            })
        //监听断开、连接成功、失败等
        LiveDataNoLifeCyleBus.get()
            .with("connectnotify", String::class.java)
            .observe(this, Observer {
                // Every known connection status sets flag. Status 2 and 3 also mark notifications
                // as off, so they are re-enabled on the next opportunity.
                if ("1" == it) {
                    flag = true
                }else if("2" == it) {
                    isNotifyBleChange=false
                    flag = true
                }else if("3" == it) {
                    isNotifyBleChange=false
                    flag = true
                }else if("4" == it){
                        flag = true
                }
            })
        LiveDataNoLifeCyleBus.get()
            .with("showtoast", String::class.java)
            .observe(this, Observer {
                if ("1" == it) {

                } else if ("2" == it) {
                    // Status 2 closes the loading dialog and clears both flag and clickTest, while
                    // status 4 leaves flag untouched.
                    IOSLoad.cancelDialog()
                    flag = false
                    clickTest = false
                } else if ("3" == it) {

                } else if ("4" == it) {
                    IOSLoad.cancelDialog()
                    clickTest = false
                }
            })
        LiveDataNoLifeCyleBus.get()
            .with("dialogshow", String::class.java)
            .observe(this, Observer {
                if ("4" == it) {
                    if (flag) {
                        flag = false
                    }
                }
            })
        // Scoped to this activity, so the view model survives configuration changes and initData
        // can tell whether its LiveData is already observed.
        mChargeTestViewViewDeleteModel =
            ViewModelProvider(this).get(ChargeTestViewModel::class.java)
        initView()
        initData()
        findViewById<HiNavigationBar>(R.id.nav_bar)!!.addLeftImageView(
            resources.getDrawable(R.mipmap.nav_back),
            R.id.nav_bar_title
        )
            .setOnClickListener {
                // Leaving the screen sends the command 0100 to the device when one is connected,
                // the same command onTestClick sends before a test.
                if (deviceParams != null) {
                    SendDataUtils.writeSendDataNew(
                        deviceParams!!.getmDevice(),
                        deviceParams!!.getmServiceUuid(),
                        deviceParams!!.getmWriteUUID(),
                        "0100",
                        "",
                        actemp!!
                    )
                }
                // Pauses 50 ms on the UI thread before finishing, the same pause onTestClick uses
                // after this command.
                Thread.sleep(50);
                finish()
            }
    }

    private fun initView() {
        recyclerView = findViewById<View>(R.id.charge_recycleview) as XRecyclerView
        linearmanager = LinearLayoutManager(this)
        recyclerView?.setLayoutManager(linearmanager)
        emptyView=findViewById(R.id.menu_item)
        adapter = ChargeRecyclerViewAdapter(this, this)
        // Pull-to-refresh is off, so onRefresh never has work; only load-more paging is active.
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.getmRefreshHeader()?.setVisibility(View.GONE)
        // 设置加载更多样式
        recyclerView?.setLoadingMoreProgressStyle(22)
        //设置加载动画监听
        recyclerView?.setLoadingListener(this)
        //绑定适配器
        recyclerView?.setAdapter(adapter)
        // 配置并添加到 RecyclerView
        val weSwipe = WeSwipe.attach(recyclerView)
        // The adapter is given the swipe helper attached to the same list, so its rows can be
        // swiped.
        adapter?.setWeSwipe(weSwipe)
        findViewById<Button>(R.id.btn_charge_test).setOnClickListener {
            onTestClick()
        }
    }

    fun initData() {
        // Registers the database observer only once. Without this check a second call would add
        // another observer and rebuild the list twice per change.
        if (!mChargeTestViewViewDeleteModel!!.getAllChargeTest().hasObservers()) {
            currentdatalist.clear()
            mChargeTestViewViewDeleteModel!!.getAllChargeTest()
                .observe(this, Observer { datas ->
                    if (datas.size == 0) {
                        currentdatalist.clear()
                        // With no stored rows, a single placeholder is shown whose values are zero
                        // and whose last field is -1. The 4802 branch of onCharacteristicChanged
                        // recognises this pattern in row 0 and deletes it before inserting a real
                        // result.
                        val shuju =
                            ChargeTestBean(
                                0,
                                100002,
                                "",
                                0.toString(),
                                0.toString(),
                                0.toString(),
                                0.toString(),
                                (-1).toString())
                        currentdatalist.add(shuju)
                        adapter!!.notifyDataSetChanged(currentdatalist)
                    } else {
                        totalList = datas
                        initshouyeData()
                    }
                })
        }
        // mHits keeps the last two tap times, oldest first; each tap shifts them left and records
        // the newest.
        findViewById<HiNavigationBar>(R.id.nav_bar)!!.setOnClickListener(View.OnClickListener { //双击标题栏回到列表顶部
            if (mHits == null) {
                mHits = LongArray(2) //要统计的次数，双击次数就设置2, 3连击就设置3
            }
            System.arraycopy(mHits, 1, mHits, 0, mHits!!.size - 1) // 把从第二位至最后一位之间的数字复制到第一位至倒数第二位
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis() //记录一个时间
            // Two taps within 1000 ms count as a double tap. For example, taps at 5000 and 5600
            // give 600, which scrolls to the top when the list has rows.
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) { //要统计的时长
                // Dropping the array means a third quick tap starts a new pair instead of counting
                // as another double tap.
                mHits = null
                if (adapter?.mDatas?.size!! > 0) {
                    CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
                }
            }
        })
        chaxunmap = HashMap()
    }

    private var index = 0
    /**
     * With 23 rows, totolpage is 3. The call for page 2 adds indices 10 to 19, because 20 < 23.
     * The call for page 3 adds 20 to 22 and sets no-more, because 30 ≥ 23. Any later call finds
     * page 4 > 3 and only sets no-more.
     */
    override fun onLoadMore() {
        if (page <= totolpage) {
            // Paging runs 100 ms later on the main thread, so page advances only when the posted
            // block runs.
            Handler().postDelayed({
                page++
                //分页查询
                if (page * fenyeshu < datalist.size) {
                    for (i in (page - 1) * fenyeshu..page * fenyeshu - 1) {
                        currentdatalist.add(datalist[i])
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

        } else {
            //暂无分页更多
            recyclerView?.setNoMore(true)
        }
    }

    override fun onRefresh() {
    }

    var nar_title: String? = null;
    override fun onResume() {
        // A stored title such as 1/x/y becomes the quick_dianchiselect_gel label plus /x/y. The
        // text must have at least three slash-separated parts; a type code missing from the map
        // yields the text null.
        nar_title =
            DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery)).toString()
        if (nar_title!!.contains("/")) {
            val map = HashMap<String, String>()
            map["5"] = getString(R.string.quick_dianchiselect_motuoche)
            map["0"] = getString(R.string.quick_dianchiselect_putong)
            map["3"] = getString(R.string.quick_dianchiselect_agmpb)
            map["2"] = getString(R.string.quick_dianchiselect_agmjl)
            map["1"] = getString(R.string.quick_dianchiselect_gel)
            val leixing = nar_title!!.split("/")
            nar_title = map.get(leixing[0]) + "/" + leixing[1] + "/" + leixing[2]
        }
        findViewById<HiNavigationBar>(R.id.nav_bar)?.setTitle(getString(R.string.if_charging))
        val batteryinfoid: Int = DataStoreUtils.getSyncData("select_batteryid", -1)
        // Returning to the screen re-enables notifications, unless they are already marked on.
        if (isshow) {
            openBleNotify(true)
        }
        super.onResume()
    }

    override fun onDestroy() {
        // Observers are removed explicitly because this bus is not tied to the lifecycle.
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this)
        //监听断开、连接成功、失败等
        LiveDataNoLifeCyleBus.get()
            .with("connectnotify", String::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get()
            .with("showtoast", String::class.java).removeObservers(this)
        mChargeTestViewViewDeleteModel?.getAllChargeTest()?.removeObservers(this)
        if (dialog != null) {
            if (dialog!!.isShowing) dialog!!.dismiss()
        }
        // Cancelling timer2 and clearing the handler queue stops delayed messages from reaching a
        // destroyed screen.
        timer2.cancel()
        handler.removeCallbacksAndMessages(null)
        // The shared timeout and actemp are cleared only when they still belong to this instance.
        // If a newer instance has already replaced them, its state stays intact.
        if (actemp === this) {
            timer3?.cancel()
            timer3 = null
            actemp = null
        }
        super.onDestroy()
    }

    /**
     * Does nothing without a device, or when notifySuccess has already set isNotifyBleChange.
     * Repeated calls from onCreate, onResume and CheckBleConntect therefore issue at most one
     * request until a disconnect clears the flag.
     */
    fun openBleNotify(isOpen: Boolean) {
        if (deviceParams != null && !isNotifyBleChange) {
            Log.i("data", "openBleNotifycharge")
            SendDataUtils.isOpenNotify(
                deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmNotifyUUID(), isOpen, this
            )
        }
    }

    /**
     * Once notifications are on, message 51 is queued after 300 ms, unless the stored update1 flag
     * (set by a 4203 frame with a non-zero status) is true.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true
        flag = true
        val isbreak = DataStoreUtils.getSyncData("update1", false)
        val ispipei = DataStoreUtils.getSyncData("pipei", false)
        if (!isbreak && deviceParams != null) {
                handler.sendEmptyMessageDelayed(51, 300)
        }
        Log.i("data", "succcess4====")
    }

    /**
     * Each dotted version is turned into one number by dropping the dots and keeping the first
     * three digits. For example, stored 1.0.3 becomes 103, while a BK100 file name maps to 114, so
     * the result is true because 114 > 103. A stored name with fewer than three characters after
     * removing dots, or with non-digits, throws.
     */
    fun NoNetWorkUpdate(mcanme2: String, filename: String): Boolean {
        var mcuname =
            DataStoreUtils.getSyncData(
                SetingActivity.MCUNAME,
                mcanme2).trim().replace(".", "").substring(0, 3)
        var mournameint = Integer.parseInt(mcuname)
        val mcunameint: Int
        when {
            filename.toUpperCase().contains("BK100") -> {
                mcunameint = "1.1.4".replace(".", "").toInt()
            }
            filename.toUpperCase().contains("BK200") -> {
                mcunameint = "1.0.3".replace(".", "").toInt()
            }
            filename.toUpperCase().contains("KW700") -> {
                mcunameint = "1.0.0".replace(".", "").toInt()
            }
            else -> {
                mcunameint = 100
            }
        }
        return mcunameint > mournameint
    }

    /**
     * Closes both the ChargeDialog of this screen and the global dialog manager's dialog.
     */
    fun dismisscurrentdialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) dialog!!.dismiss()
        }
        manager?.dismiss()
    }

    /**
     * Each tick lowers progress by one per second and posts message 3 to the handler.
     */
    fun startTimer() {
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    progress -= 1
                    val message = Message()
                    message.what = 3
                    handler.sendMessage(message)
                }
            }
        }
        if (timer != null && timerTask != null)
            timer?.schedule(timerTask, 0, 1000)  // 每隔1000毫秒执行一次
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled here and
     * startTimer builds new ones. progress goes back to its starting value of 10.
     */
    fun stopTimer() {
        if (timer != null)
            timer?.cancel()
        timer = null

        if (timerTask != null)
            timerTask?.cancel()    // 将原任务从队列中移除
        timerTask = null
        progress = 10
    }

    val manager = GlobalDialogManager.getInstance()

    /**
     * Declared before timer2, whose onFinish uses it; Kotlin runs property initializers in
     * declaration order.
     */
    val handler: Handler = ChargeAcitictyHandler(this)

    /**
     * Idle timeout after a 4801 reply. While startboolean is true, each notification restarts it,
     * so message 2 is sent only after 3 s without any notification.
     */
    var timer2 = object : CountDownTimer(3000, 1000) {
        override fun onTick(p0: Long) {

        }

        override fun onFinish() {
            startboolean = false
            handler.sendEmptyMessage(2)
        }
    }

    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic
    ) {
        // Marks the device as paired as soon as anything arrives from it.
        DataStoreUtils.putSyncData("pipei", true)
        if (startboolean) {
            timer2.cancel()
            timer2.start()

        }
        charList?.add(HexUtil.formatHexString(data, false))
        if (charList != null && charList!!.size > 0) {
            val connectStr = ArrayToStringUtils.getCharlistString(charList)
            Log.i("data", "chargeconnectStr=$connectStr")
            // A frame counts as complete once the joined text has at least 18 hex characters and
            // ends with 0d0a. Otherwise the chunks stay buffered and the next notification is
            // appended. The command code is read from characters 8 to 12.
            if (!connectStr.isNullOrEmpty() && connectStr.length >= 18 && connectStr.endsWith("0d0a")) {
                if ("4801" == connectStr.substring(8, 12)) {
                    IOSLoad.cancelDialog()
                    // In a 4801 frame the CRC is the two bytes at characters 12 to 16, computed
                    // over the first six bytes.
                    var check = connectStr.substring(12, 16)
                    var crcV = connectStr.substring(0, 12)
                    var sumCrc = HexUtil.getCrcString(crcV)
                    timer3?.cancel()
                    if (check == sumCrc) {
                        charList?.clear()
                        handler.sendEmptyMessage(1)
                        // After a valid 4801, idle monitoring starts: startboolean lets later
                        // notifications restart timer2.
                        startboolean=true
                        timer2.start()
                    } else {
                        charList?.clear()
                    }
                }
                else if ("4204" == connectStr.substring(8, 12)) {
                    timer2.cancel();
                    IOSLoad.cancelDialog()
                    timer3?.cancel()
                    charList?.clear()
                    val zhenduan = getDaduan(connectStr.substring(22, 24))
                    // The two length bytes at characters 4 to 8 give the frame size in bytes,
                    // doubled to count hex characters. For example, a length of 16 gives 32, so
                    // the CRC is read from characters 24 to 28 over characters 0 to 24, and the
                    // last four are the 0d0a trailer.
                    val adress = getDaduan(connectStr.substring(4, 8)) * 2
                    // The status byte at characters 22 to 24 chooses message 6 when it decodes to
                    // 1, and message 5 otherwise.
                    var check = connectStr.substring(adress - 8, adress - 4)
                    var crcV = connectStr.substring(0, adress - 8)
                    var sumCrc = HexUtil.getCrcString(crcV)
                    if (check == sumCrc) {
                        if (zhenduan == 1) {
                            handler.sendEmptyMessage(6)
                        } else {
                            handler.sendEmptyMessage(5)
                        }
                    } else {
                        charList?.clear()
                    }
                }
                else if ("4802" == connectStr.substring(8, 12)) {
                    charList?.clear()
                    // A 4802 frame carries its CRC at characters 28 to 32, over the first 14
                    // bytes; the field offsets below assume at least 32 characters.
                    var check = connectStr.substring(28, 32)
                    var crcV = connectStr.substring(0, 28)
                    var sumCrc = HexUtil.getCrcString(crcV)
                    if (check == sumCrc) {
                        // Removes the empty placeholder row from initData before the first real
                        // result is stored.
                        if(adapter?.mDatas?.size!! > 0){
                            if(adapter?.mDatas?.get(0)?.noLoadVoltage?.toDouble()==0.0
                                &&adapter?.mDatas?.get(0)?.onLoadVoltage?.toDouble()==0.0&&adapter?.mDatas?.get(0)?.rippleVoltage?.toDouble()==0.0&&adapter?.mDatas?.get(0)?.chargeStatus?.toInt()==-1){
                                mChargeTestViewViewDeleteModel!!.delete(adapter?.mDatas?.get(0))
                            }
                        }
                        val voltage = getDaduan(connectStr.substring(12, 14))
                        // Raw two-byte fields are hundredths. For example, 1265 becomes 12.65 and
                        // is then rounded to two decimals with half-down rounding before being
                        // stored as text.
                        val voltage2 = (getDaduan(connectStr.substring(14, 18))/100f).toString()
                        val b = BigDecimal(voltage2)
                        val voltage2f = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        val voltage3 = (getDaduan(connectStr.substring(18, 22))/100f).toString()
                        val b2 = BigDecimal(voltage3)
                        val voltage3f = b2.setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        val temprature = getDaduan(connectStr.substring(22, 26))
                        val lifemy = getDaduan(connectStr.substring(26, 28))
                        val time = CommonUtils.getCurrentTimeFormat()
                        val data =
                            ChargeTestBean(
                                0,
                                100002,
                                time,
                                voltage.toString(),
                                voltage2f.toString(),
                                voltage3f.toString(),
                                temprature.toString(),
                                lifemy.toString())
                        // The insert reaches the screen only through the getAllChargeTest
                        // observer, which calls initshouyeData with the new list.
                        mChargeTestViewViewDeleteModel!!.insert(data)

                        handler.sendEmptyMessageDelayed(4, 300);
                    }
                }
                else if ("4203" == connectStr.substring(8, 12)) {
                    if (connectStr.endsWith("0d0a")) {
                        charList?.clear()
                        val addressIndex = 12
                        var address = 2
                        val addressStr = connectStr.substring(addressIndex, addressIndex + address)
                        // The status byte at characters 12 to 14 decides the update state. 00
                        // clears update1, so notifySuccess and onTestClick go back to their normal
                        // path; any other value sets it.
                        if (addressStr == "00") {
                            isupdate = false
                            handler.sendEmptyMessageDelayed(40,1000)
                            DataStoreUtils.putSyncData("update1", false)
                            flag = false
                            handler.sendEmptyMessage(80);
                        } else {
                            isupdate = true
                            Log.i("data", "charge22224444")
                            DataStoreUtils.putSyncData("update1", true)
                            flag = true
                            handler.sendEmptyMessage(99);
                        }
                    }
                }
                else if ("4502" == connectStr.substring(8, 12)) {
                    // A 4502 frame is only consumed, to empty the buffer.
                    if (connectStr.endsWith("0d0a")) {
                        charList?.clear()
                    }
                }
                else if ("4301" == connectStr.substring(8, 12)) {
                    if (connectStr.endsWith("0d0a")) {
                        charList?.clear()
                        chaXunFlag = false
                        // A 4301 frame holds three 10-byte fields at characters 12, 32 and 52, so
                        // it must be at least 72 characters long. The stored values are the raw
                        // hex text, not decoded strings.
                        var mcuiapLen = connectStr.substring(52, 72)
                        var devicenameLen = connectStr.substring(12, 32)
                        var mcuversionLen = connectStr.substring(32, 52)
                        DataStoreUtils.putSyncData("devicename", devicenameLen)
                        DataStoreUtils.putSyncData("iapversion", mcuversionLen)
                        chaxunmap?.put("devname", devicenameLen)
                        // The third field goes to the handler as the object of message 81.
                        if (mcuiapLen.isNotEmpty()) {
                            val m = Message()
                            m.what = 81
                            m.obj = mcuiapLen
                            handler.sendMessage(m)
                        }
                    }
                }
                else {
                    charList?.clear()
                }
            }
        }

    }
    /**
     * Turns a hex string into bytes, reads them as a long through DaXiaoDuanConvertUtils, then
     * reparses the long's hex text as an Int. A value above Int.MAX_VALUE, or a negative one,
     * makes parseInt throw.
     */
    fun getDaduan(s1: String): Int{
        return Integer.parseInt(java.lang.Long.toHexString(DaXiaoDuanConvertUtils.getLong(DaXiaoDuanConvertUtils.string2Bytes(s1), true)), 16);
    }

    /**
     * Starts paging over from page 1 whenever the database list changes. Rows added by earlier
     * onLoadMore calls are dropped from the adapter list.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        datalist = ArrayList()
        page = 1
        for (i in 0..totalList.size - 1) {
            datalist.add(totalList[i])
        }
        recyclerView?.setNoMore(false)
        // The page count is rounded up; for example, 23 rows give 2 full pages plus 1.
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) {
            totolpage++
        }
        // The first page starts at index page - 1, which is 0 for page 1. When everything fits on
        // one page, no-more is set at once.
        if (page * fenyeshu < datalist.size) {
            for (i in (page - 1)..page * fenyeshu - 1) {
                currentdatalist.add(datalist.get(i))
            }
        } else {
            for (i in (page - 1)..datalist.size - 1) {
                currentdatalist.add(datalist.get(i))
            }
            recyclerView?.setNoMore(true)
        }
        //空布局进行展示
        if (datalist.size == 0) {
            // The empty layout replaces the list only when the database holds no rows at all.
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
        adapter!!.notifyDataSetChanged(currentdatalist)
        // isrefresh scrolls back to the top once and is then cleared.
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }

    var dialog: ChargeDialog? = null

    /**
     * Returns true when the caller should stop. With no device it checks Bluetooth and location,
     * marks scanning and shows a toast. Otherwise it enables notifications if needed, sleeping 20
     * ms after the request, and returns false.
     */
    @Throws(InterruptedException::class)
    fun CheckBleConntect(): Boolean {
        IOSLoad.cancelDialog()
        if (deviceParams == null) {
            checkPermissions()
            DataStoreUtils.putSyncData("isscaning", true)
            try {
                Toast.makeText(this@ChargeAciticty, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT).show()
            } catch (e: java.lang.Exception) {
            }
            return true
        }
        if (!isNotifyBleChange) {
            openBleNotify(true)
            Thread.sleep(20)
        }
        return false
    }

    override fun onTestClickWave(t: View?) {

    }

    override fun onTestClick() {
        // iscanclick is set back to true by the reply timeout when it finishes.
        if (!iscanclick)
            return
        DataStoreUtils.getSyncData("tongyi", true)
        // With no device the click only opens the scan screen.
        if (deviceParams == null) {
            ARouter.getInstance().build("/telbenex/scanble").navigation();
            return
        }
        try {
            clickTest = true
            charList?.clear()
            // Notifications must be on before a command is sent, or its reply would never arrive.
            if (CheckBleConntect()) {
                return
            }
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
            timer3?.cancel()
            timer4?.cancel()
            // While update1 is set, 0100 is not sent and message 50 is queued directly.
            if (!DataStoreUtils.getSyncData("update1", false)) {
                if (deviceParams != null) {
                    SendDataUtils.writeSendDataNew(
                        deviceParams!!.getmDevice(),
                        deviceParams!!.getmServiceUuid(),
                        deviceParams!!.getmWriteUUID(),
                        "0100",
                        "",
                        actemp!!
                    )
                }
                Thread.sleep(50)
            }
            if (deviceParams != null) {
                // Starts the 5-second reply timeout and gives it the handler. Any 4801 or 4204
                // frame cancels it; otherwise MyCounter2.onFinish reports the miss.
                timer3?.start()
                timer3?.handler = handler
                dismisscurrentdialog()
                IOSLoad.Builder(this@ChargeAciticty).show()
                // A device that has just been connected has message 98 queued 500 ms after it
                // arrived, so message 50 waits the same 500 ms in that case.
                if (chaXunFlag) {
                    val m = handler.obtainMessage()
                    m.what = 50
                    handler.sendMessageDelayed(m, 500)
                } else {
                    val m = handler.obtainMessage()
                    m.what = 50
                    handler.sendMessage(m)
                }
                chaXunFlag = false
            }
            clickTest = false
        } catch (E: Exception) {

        }
    }

    /**
     * Bluetooth is enabled first. The location check runs only when Bluetooth is already on, so a
     * second click is needed after the user enables it.
     */
    private fun checkPermissions() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            try {
                startActivityForResult(enableBtIntent, ScanActivity.REQUEST_CODE_BLE)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        openGpsPermissions()
    }

    /**
     * Granted permissions go straight to onPermissionGranted; all denied ones are requested
     * together in one dialog.
     */
    private fun openGpsPermissions() {
        val permissionDeniedList: MutableList<String> = ArrayList()
        val allPermissions =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        for (permission in allPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission)
            } else {
                permissionDeniedList.add(permission)
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            val deniedPermissions = permissionDeniedList.toTypedArray()
            ActivityCompat.requestPermissions(
                this,
                deniedPermissions,
                ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
            )
        }
    }

    /**
     * Returns false when no location service is available, so the caller asks to open settings.
     */
    fun checkGPSIsOpen(): Boolean {
        val locationManager =
            getSystemService(LOCATION_SERVICE) as LocationManager?
                ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun onPermissionGranted(permission: String) {
        when (permission) {
            // Fine location is granted but GPS is off. The non-cancellable dialog offers the
            // system location settings.
            Manifest.permission.ACCESS_FINE_LOCATION -> if (!checkGPSIsOpen()) {
                AlertDialog.Builder(this)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel
                    ) { dialog, which -> }
                    .setPositiveButton(R.string.setting
                    ) { dialog, which ->
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, ScanActivity.REQUEST_CODE_OPEN_GPS)
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    var mHits: LongArray? = null;

    /**
     * Captures only the tapped row's view. PNG is lossless, so the quality value of 100 has no
     * effect. The share screen receives the image bytes, the current title and the row's bean.
     */
    override fun onShareClick(view: View?, t: ChargeTestBean?) {
        if (recyclerView != null) {
            ScreenShotTools.getInstance().takeCapture(this, view!!, object :
                IScreenShotCallBack {
                override fun onResult(screenShot: ScreenBitmap?) {
                    if (screenShot != null) {
                        val baos = ByteArrayOutputStream()
                        screenShot.bitmap?.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            baos
                        )
                        ARouter.getInstance().build("/telbenex/share")
                            .withByteArray("sharebitmap", baos.toByteArray())
                            .withString("navtitile", findViewById<HiNavigationBar>(R.id.nav_bar).title.text.toString())
                            .withSerializable("chargetestbean", t)
                            .navigation()
                    }
                }
            })
        }
    }

    /**
     * Static nested class, so it reaches only the companion fields count2 and iscanclick, not the
     * activity.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onFinish() {
            // count2 counts consecutive timeouts. From 0, the first miss sends 41 and sets 1, the
            // second sends 41 and sets 2, and the third sends 97 and resets to 0. count2 also
            // returns to 0 in onCreate and when a new device arrives.
            if (count2 > 1) {
                handler.sendEmptyMessageDelayed(97, 500) //第一次超过3次回调，直接断开
                count2 = 0
            } else {
                handler.sendEmptyMessageDelayed(41, 500)
                count2 += 1
            }
            // Re-enables the test button that onTestClick checks, whatever the timeout outcome.
            iscanclick = true
        }

        override fun onTick(p0: Long) {
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The row disappears only when the observed getAllChargeTest data emits again and
     * initshouyeData rebuilds the list.
     */
    override fun OnDelete(t: ChargeTestBean?) {
        if (timer4 != null) {
            count = 7
        }
        mChargeTestViewViewDeleteModel!!.delete(t)
    }

    /**
     * Static state shared by every instance and by MyCounter2. deviceParams survives this screen's
     * destruction, so a later instance starts already connected.
     */
    companion object {
        var startboolean = false
        var messageData: String? = null
        var actemp: ChargeAciticty? = null;
        var isNotifyBleChange = false
        var clickTest: Boolean = false
        var timer3: MyCounter2? = null
        var isupdate = false
        var flag: Boolean = false
        var requestVersionFlag: Boolean = true
        var chaXunFlag: Boolean = false
        var progress = 10;
        var versontext: String = "1.0.0"
        var count2 = 0
        var iscanclick = true
        var isshow = false
        var deviceParams: BleConnetDeviceParams? = null
    }
}
