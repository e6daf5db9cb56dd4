/*
 * Hosts the charge test screen: it listens on a shared event bus for Bluetooth connection changes,
 * turns on notifications for the connected device, sends a query command when the test button is
 * pressed, and parses framed hex replies into records stored through ChargeTestViewModel. The view
 * model's LiveData list is paged ten rows at a time into an XRecyclerView, with a placeholder row
 * when it is empty. Connection, notify and test progress state lives in companion object fields
 * shared by every instance and by the nested MyCounter2. Delayed work is posted as numbered
 * messages to a handler, and timeouts come from CountDownTimers and a java.util.Timer.
 */
package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.we.swipe.helper.WeSwipe

import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.ChargeRecyclerViewAdapter
import com.telbenex.batteryonline.bean.ChargeTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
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
import java.io.Serializable
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Also acts as the callback for Bluetooth notify/write results, for the list's load-more events
 * and for row button clicks from the adapter.
 */
class ChargeTestFragment : HiBaseFragment(), WriteandNotifyCallBack, XRecyclerView.LoadingListener,
    OnButtonClickListener<ChargeTestBean> {
    var recyclerView: XRecyclerView? = null
    var adapter: ChargeRecyclerViewAdapter? = null
    private var emptyView: ConstraintLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_charge_test
    }

    /**
     * Companion fields are process-wide, so their values outlive a single fragment view and are
     * reset by hand in onViewCreated and onHiddenChanged.
     */
    companion object {
        /**
         * Set to "0000" whenever the fragment is created, shown or hidden.
         */
        var messageData: String? = null
        /**
         * True only while a stream of frames is expected after a checked 4801 reply; while true,
         * each incoming chunk restarts timer2.
         */
        var startboolean: Boolean = false
        /**
         * Raised by several bus events and by notifySuccess; the "dialogshow" observer checks and
         * clears it so message 99 is sent at most once per raise.
         */
        var flag = false
        var clickTest = false
        var isshow = false
        /**
         * Read and written only by MyCounter2: it counts consecutive timer3 timeouts.
         */
        var iscanclick = true
        var count2 = 0
        var timer3: MyCounter2? = null
        /**
         * Becomes true again each time a device is connected or disconnected.
         */
        var requestVersionFlag = true
        /**
         * Set on connection and cleared after the next test click; while set, the query message 50
         * is delayed by 500 ms.
         */
        var chaXunFlag = false
        /**
         * Records that notifications are already on, so openBleNotify and CheckBleConntect skip
         * enabling them again; cleared on disconnect, on hide and on connectnotify values 2 and 3.
         */
        var isNotifyBleChange = false
    }

    var mChargeTestViewViewDeleteModel: ChargeTestViewModel? = null
    /**
     * Assigned from the view model's list before initshouyeData runs; that method reads it and
     * must not run before the assignment.
     */
    lateinit var totalList: List<ChargeTestBean>
    var deviceParams: BleConnetDeviceParams? = null
    var nar_title: String? = null
    /**
     * Reset to 0 when the view is created or the fragment is shown, and set to 7 on hide, on
     * delete or when timer4 is cancelled.
     */
    var count = 0
    var timer4: Timer? = null
    private var move = false
    /**
     * Resets the shared flags for a fresh view, builds a 5 second timer3 that ticks each second,
     * and registers bus observers before the view model and list are set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentdatalist = ArrayList()
        messageData = "0000"
        count = 0
        flag = false
        timer3 = MyCounter2(5000, 1000)
        isshow = true
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(viewLifecycleOwner) {
                Log.i("data", "ChargeTestFragementnotify" + isshow)
                deviceParams = it
                requestVersionFlag = true
                count2 = 0
                // A non-null value means a device is connected: notifications are enabled only
                // while the fragment is visible, and message 98 follows after 500 ms.
                if (it != null) {//连接成功
                    if (isshow) {
                        openBleNotify(true)
                    }
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 500)

                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                }
            }

        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .observe(viewLifecycleOwner) {
                // Every listed value raises flag; values 2 and 3 also force notifications to be
                // re-enabled later.
                if ("1" == it) {
                    flag = true
                } else if ("2" == it) {
                    isNotifyBleChange = false
                    flag = true
                } else if ("3" == it) {
                    isNotifyBleChange = false
                    flag = true
                } else if ("4" == it) {
                    flag = true
                }

            }

        //提示
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
            .observe(viewLifecycleOwner) {

                // Values 1 and 3 do nothing; 2 and 4 close the loading dialog and end the
                // click-in-progress state, and only 2 also clears flag.
                if ("1" == it) {
                } else if ("2" == it) {
                    IOSLoad.cancelDialog()
                    flag = false
                    clickTest = false
                } else if ("3" == it) {
                } else if ("4" == it) {
                    IOSLoad.cancelDialog()
                    clickTest = false
                }

            }
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
            .observe(viewLifecycleOwner) {
                // Reacts only to "4" while flag is set; clearing flag right after sending message
                // 99 keeps repeated posts from sending it again.
                if ("4" == it) {
                    if (flag) {

                        handler.sendEmptyMessage(99)
                        flag = false
                    }
                }
            }

        mChargeTestViewViewDeleteModel =
            ViewModelProvider(this).get(ChargeTestViewModel::class.java)
        initView(view)
        initData()

    }

    /**
     * Runs when the fragment is hidden or shown by a fragment transaction; both cases stop any
     * pending query and test state before the branch.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        chaXunFlag = false
        clickTest = false
        count2 = 0
        if (hidden) {
            // While hidden, notification state is dropped so the next show enables notifications
            // again.
            isNotifyBleChange = false
            isshow = false
            count = 7
            messageData = "0000"
        } else {
            openBleNotify(true)
            isshow = true
            count = 0
            messageData = "0000"
            // On show, a running timer4 is stopped and count is set to 7 again.
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
        }
    }

    var linearmanager: LinearLayoutManager? = null
    /**
     * Wires the list to the adapter: pull-to-refresh is off and only load-more stays on, so
     * onLoadMore is the only paging entry.
     */
    private fun initView(view: View) {
        recyclerView = view.findViewById<View>(R.id.charge_recycleview) as XRecyclerView
        linearmanager = LinearLayoutManager(activity)
        recyclerView?.setLayoutManager(linearmanager)
        emptyView = view.findViewById(R.id.menu_item)
        adapter = ChargeRecyclerViewAdapter(activity, this)
        recyclerView?.apply {
            setPullRefreshEnabled(false)
            getmRefreshHeader()?.setVisibility(View.GONE)
            setLoadingMoreProgressStyle(22)
            setLoadingListener(this@ChargeTestFragment)
            setAdapter(this@ChargeTestFragment.adapter)
        }

        // Attaches swipe handling to the list and passes it to the adapter, which uses it on its
        // rows.
        val weSwipe = WeSwipe.attach(recyclerView)
        adapter?.setWeSwipe(weSwipe)

        requireView().findViewById<Button>(R.id.btn_charge_test)
            .setOnClickListener { onTestClick() }

    }


    /**
     * Starts watching the stored charge tests; the hasObservers check keeps a second observer from
     * being added, since the view model outlives the view and each observer would rebuild the
     * list.
     */
    fun initData() {
        if (!mChargeTestViewViewDeleteModel!!.allChargeTest.hasObservers()) {
            currentdatalist.clear()
            mChargeTestViewViewDeleteModel!!.allChargeTest.observe(viewLifecycleOwner,
                {
                    // With no stored records a single placeholder row is shown: zero readings and
                    // charge status "-1"; the 4802 handling removes exactly such a row before
                    // inserting real data.
                    if (it.size == 0) {
                        currentdatalist.clear()
                        val chargetest = ChargeTestBean(
                            0, 100002, "", 0.toString(),
                            0.toString(), 0.toString(), 0.toString(), (-1).toString()
                        )
                        currentdatalist.add(chargetest)
                        adapter!!.notifyDataSetChanged(currentdatalist)

                    } else {
                        totalList = it
                        initshouyeData()
                    }
                })

        }
        // 一秒内连点两次标题栏时列表滚回顶部
        requireView().findViewById<HiNavigationBar>(R.id.nav_bar)!!.setOnClickListener {
            // Double tap detection: the two slots hold the last two tap times, shifted left on
            // each tap; with taps at 5000 and 5600 ms the gap is 600 ≤ 1000, so the list scrolls
            // to the top and the history is cleared.
            if (mHits == null) {
                mHits = LongArray(2)
            }
            System.arraycopy(
                mHits!!,
                1,
                mHits!!,
                0,
                mHits!!.size - 1
            )
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                mHits = null
                // Scrolling is skipped when the adapter holds no rows.
                if (adapter?.mDatas?.size!! > 0) {
                    CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
                }
            }
        }
        chaxunmap = java.util.HashMap()

    }

    var mHits: LongArray? = null

    var chaxunmap: HashMap<String, String>? = null
    /**
     * Builds a display title from the stored battery selection before the fragment resumes, then
     * re-enables notifications if the fragment is visible.
     */
    override fun onResume() {
        val select_batterytitle = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery)) as String
        // A selection like "1/a/b" is turned into the text for code "1" followed by "/a/b"; the
        // stored value needs at least three parts, and a code outside 0, 1, 2, 3 and 5 turns into
        // the text "null".
        if (select_batterytitle.contains("/")){
            val batteryhash = hashMapOf<String,String>("5" to  getString(R.string.quick_dianchiselect_motuoche),"0" to  getString(R.string.quick_dianchiselect_putong) ,"3" to getString(R.string.quick_dianchiselect_agmpb),"2" to getString(R.string.quick_dianchiselect_agmjl),"1" to getString(R.string.quick_dianchiselect_gel) )
            val datas = select_batterytitle.split("/")
            val batterytitle = batteryhash[datas[0]]+"/"+datas[1]+"/"+datas[2]
            nar_title = batterytitle
        }else{
            nar_title = select_batterytitle
        }
        // The navigation bar shows the fixed if_charging text, not nar_title.
        requireView().findViewById<HiNavigationBar>(R.id.nav_bar)?.setTitle(
            getString(
                R.string.if_charging))
        val id = DataStoreUtils.getSyncData("select_batteryid", -1) as Int
        if (isshow) {
            openBleNotify(true)
        }
        super.onResume()
    }

    /**
     * Clears observers from three bus channels and from the view model list before the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).removeObservers(this)
        mChargeTestViewViewDeleteModel?.allChargeTest?.removeObservers(this)
        super.onDestroy()

    }

    /**
     * Asks SendDataUtils to switch notifications on the device's notify characteristic; does
     * nothing without a device or when they are already on, and the result comes back through
     * notifySuccess or notifyFailure.
     */
    fun openBleNotify(mnotify: Boolean) {
        if (deviceParams != null) {
            if (!isNotifyBleChange) {
                SendDataUtils.isOpenNotify(
                    deviceParams!!.getmCharacteristic(),
                    deviceParams!!.getmDevice(),
                    deviceParams!!.getmServiceUuid(),
                    deviceParams!!.getmNotifyUUID(),
                    mnotify,
                    this
                )
            }
        }
    }

    /**
     * Marks notifications as on and raises flag; unless the stored "update1" flag is set, message
     * 51 follows after 300 ms.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true
        flag = true
        val update1 = DataStoreUtils.getSyncData("update1", false) as Boolean
        DataStoreUtils.getSyncData("pipei", false) as Boolean
        if (!update1 && deviceParams != null) {
            handler.sendEmptyMessageDelayed(51, 300)
        }
        Log.i("data", "succcess4====")
    }

    override fun notifyFailure() {
    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail() {
    }

    /**
     * Compares the stored MCU version with a fixed version picked by the file name and returns
     * true when the fixed one is higher. Example: stored "1.0.2" becomes 102; a name containing
     * "bk100" gives 114, and 114 > 102 returns true. Names with none of the three markers use 100.
     */
    fun NoNetWorkUpdate(mcanme2: String, filename: String): Boolean {
        val kernelversion = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcanme2) as String
        // Only the first three digits count after removing dots, so the stored version must have
        // at least three digits or substring throws.
        val MCUVERSION = kernelversion.trim().replace(".", "").substring(0, 3)

        val kernelcount: Int
        if (filename.uppercase().contains("BK100")) {
            kernelcount = "1.1.4".replace(".", "").toInt()
        } else {
            if (filename.uppercase().contains("BK200")) {
                kernelcount = "1.0.3".replace(".", "").toInt()
            } else {
                if (filename.uppercase().contains("KW700")) {
                    kernelcount = "1.0.0".replace(".", "").toInt()
                } else {
                    kernelcount = 100
                }
            }
        }
        return kernelcount > MCUVERSION.toInt()
    }

    val threadLocal: ThreadLocal<String> = ThreadLocal()

    /**
     * The value is set on the thread that constructs the fragment, so only that thread reads
     * "Init" from it.
     */
    init {
        threadLocal.set("Init")
    }

    /**
     * Called for each notification chunk: chunks are stored as hex text in charList and the
     * combined text is parsed once a full frame ending in "0d0a" and at least 18 characters long
     * is present; shorter or unterminated data stays buffered for the next chunk.
     */
    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic,
    ) {
        // Any received data marks the device as paired and stops the other fragment's timer5 and
        // resets its failure name array to 300 empty slots.
        DataStoreUtils.putSyncData("pipei", true)
        if (StandTestDeleteFragment.timer5 != null) {
            StandTestDeleteFragment.timer5?.cancel()
        }
        StandTestDeleteFragment.mConnectFailName = arrayOfNulls(300)
        data.apply {
            // While a stream is expected, each chunk restarts the 3 second timer2, so it only
            // finishes after 3 seconds without data.
            if (startboolean) {
                timer2.cancel()
                timer2.start()
            }
            charList?.add(HexUtil.formatHexString(data, false))
            if ((charList?.size ?: 0) > 0) {
                var connectStr = ArrayToStringUtils.getCharlistString(charList)
                Log.i("data", "connectStr=$connectStr")
                if (!connectStr.isNullOrEmpty() && connectStr.length >= 18) {
                    if (connectStr.endsWith("0d0a")) {
                        // Characters 8 to 12 of the hex text pick the frame type; every branch
                        // clears the buffer, and unknown types are dropped.
                        val modelType = connectStr.substring(8, 12)
                        // 4801 frame: the CRC of characters 0 to 12 must equal characters 12 to
                        // 16; on a match message 1 is sent and the data stream timer begins.
                        if ("4801" == modelType) {
                            IOSLoad.cancelDialog()
                            val modelsubstring = connectStr.substring(12, 16)
                            val modelcrcString = HexUtil.getCrcString((connectStr.substring(0, 12)))
                            timer3?.cancel()
                            if (modelsubstring == modelcrcString) {
                                charList?.clear()
                                handler.sendEmptyMessage(1)
                                startboolean = true
                                timer2.start()
                            } else {

                                charList?.clear()
                            }
                        } else if ("4204" == modelType) {
                            // 4204 frame: the length field at characters 4 to 8 sets where the CRC
                            // sits. Example: a length of 10 gives 10 × 2 − 12 + 4 = 12, so the CRC
                            // of characters 0 to 12 is checked against characters 12 to 16. Type 1
                            // at characters 22 to 24 sends message 6, any other type sends 5.
                            timer2.cancel()
                            IOSLoad.cancelDialog()
                            timer3?.cancel()
                            charList?.clear()
                            val body = connectStr.substring(22, 24);
                            var type = getDaduan(body)
                            val bodylength =
                                getDaduan(connectStr.substring(4, 8)) * 2 - 12 + 4
                            val modelscrc = connectStr.substring(bodylength, bodylength + 4)
                            val modelBody = connectStr.substring(0, bodylength)
                            val modelcrc = HexUtil.getCrcString(modelBody)
                            if (modelscrc == modelcrc) {
                                when (type) {
                                    1 ->
                                        handler.sendEmptyMessage(6)
                                    else -> {
                                        handler.sendEmptyMessage(5)
                                    }
                                }
                            } else {

                                charList?.clear()
                            }
                        } else if ("4802" == modelType) {
                            // 4802 frame: the CRC of the first 28 characters must equal characters
                            // 28 to 32; otherwise the frame is ignored.
                            charList?.clear()
                            val sumsubsubstring = connectStr.substring(28, 32)
                            val sumstring = connectStr.substring(0, 28)
                            val sumcrcString = HexUtil.getCrcString(sumstring)//计算当前取前半段的crc校验和
                            if (sumsubsubstring == sumcrcString) {//数据结尾是crc校验位
                                if (adapter?.mDatas?.size!! > 0) {
                                    // If the first row is the placeholder from initData (all three
                                    // voltages zero, status -1), it is deleted so it does not stay
                                    // beside the new record; missing fields read as "100" so they
                                    // never look like a placeholder.
                                    if ((adapter?.mDatas?.get(0)?.noLoadVoltage
                                            ?: "100").toDouble() == 0.toDouble() && (adapter?.mDatas?.get(
                                            0
                                        )?.onLoadVoltage ?: "100").toDouble() == 0.toDouble() && (adapter?.mDatas?.get(
                                            0
                                        )?.rippleVoltage ?: "100").toDouble() == 0.toDouble() && (adapter?.mDatas?.get(
                                            0
                                        )?.chargeStatus?.toInt() == -1)
                                    ) {
                                        mChargeTestViewViewDeleteModel!!.delete(
                                            adapter?.mDatas?.get(
                                                0
                                            )
                                        )
                                    }
                                }
                                // Fixed fields: status at 12–14, current at 14–18, voltage at
                                // 18–22, a further voltage at 22–26 and a last byte at 26–28;
                                // current and voltage are divided by 100, so a field value of 1234
                                // becomes 12.34 after rounding to two places.
                                val chargeBody = connectStr.substring(12, 14)
                                val ampstring = connectStr.substring(14, 18)
                                val VoltageString = connectStr.substring(18, 22)
                                val nullVoltageString = connectStr.substring(22, 26)
                                val BaoString = connectStr.substring(26, 28)

                                val chargestatus = getDaduan(chargeBody)
                                val amp = BigDecimal((getDaduan(ampstring) / 100.0f).toString()).setScale(2,
                        BigDecimal.ROUND_HALF_DOWN).toFloat()
                                val voltage = BigDecimal((getDaduan(VoltageString) / 100.0f).toString()).setScale(2,
                        BigDecimal.ROUND_HALF_DOWN).toFloat()
                                val nullvoltage = getDaduan(nullVoltageString)
                                val bao = getDaduan(BaoString)
                                val time = CommonUtils.getCurrentTimeFormat()
                                val chargetest = ChargeTestBean(
                                    0,
                                    100002,
                                    time,
                                    chargestatus.toString(),
                                    amp.toString(),
                                    voltage.toString(),
                                    nullvoltage.toString(),
                                    bao.toString()
                                )
                                //插入数据库
                                mChargeTestViewViewDeleteModel!!.insert(
                                    chargetest
                                )
                                // Message 4 follows 300 ms after the insert is requested.
                                handler.sendEmptyMessageDelayed(4, 300)

                            }
                        } else if ("4203" == modelType) {
                            // 4203 frame: "00" at characters 12 to 14 clears "update1" and flag,
                            // sends 80 now and 40 after a second; any other code sets "update1"
                            // and posts "4" to "dialogshow", which with flag raised sends message
                            // 99.
                            if (connectStr.endsWith("0d0a")) {
                                charList?.clear()
                                val writesucess = connectStr.substring(12, 14)
                                if ("00" == writesucess) {
                                    handler.sendEmptyMessageDelayed(40, 1000)
                                    DataStoreUtils.putSyncData("update1", false)
                                    flag = false
                                    handler.sendEmptyMessage(80)

                                } else {
                                    DataStoreUtils.putSyncData("update1", true)
                                    flag = true
                                    LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
                                        .postValue("4")
                                }
                            }

                        } else if (connectStr.contains("4502") && connectStr.endsWith("0d0a")) {
                            charList?.clear()
                        } else {
                            charList?.clear()
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads a hex field through DaXiaoDuanConvertUtils as a long and returns it as an Int by
     * parsing its hex form again; values past the Int range, or a negative long, make parseInt
     * throw.
     */
    fun getDaduan(body: String): Int {
        val bodybtye = DaXiaoDuanConvertUtils.string2Bytes(body)
        val bodylong = DaXiaoDuanConvertUtils.getLong(bodybtye, true)
        val bodyutilhexString = java.lang.Long.toHexString(bodylong)
        return Integer.parseInt(bodyutilhexString, 16)
    }

    /**
     * Buffer of hex chunks for the frame being built; each branch above clears it once a complete
     * frame is handled.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()
    var page = 1
    var totolpage = 1
    /**
     * Page size: ten records per page.
     */
    var fenyeshu = 10
    private var datalist = ArrayList<ChargeTestBean>()
    private lateinit var currentdatalist: ArrayList<ChargeTestBean>

    /**
     * Adds the next page 100 ms later. Example with 23 records: page 2 adds records 10 to 19,
     * since 20 < 23; page 3 adds 20 to 22 and marks the list as having no more.
     */
    override fun onLoadMore() {
        // Once page passes totolpage the list is only marked as having no more.
        if (page > totolpage) {
            recyclerView?.setNoMore(true)
            return
        }
        // Handler() with no argument binds to the calling thread's Looper, so this must be called
        // on a thread that has one.
        Handler().postDelayed({
            page = page + 1
            if (page * fenyeshu < datalist.size) {
                for (i in (page - 1) * fenyeshu..(page * fenyeshu - 1)) {
                    currentdatalist.add(datalist[i])
                }
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
            } else {
                for (i in (page - 1) * fenyeshu..(datalist.size - 1)) {
                    currentdatalist.add(datalist[i])
                }
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
                recyclerView?.setNoMore(true)
            }
        }, 100)

    }

    var isrefresh = false
    override fun onRefresh() {
    }

    /**
     * Rebuilds the first page from totalList. Page count rounds up: 23 records give 3 pages and
     * exactly 20 give 2. Fewer than eleven records fit on one page and load-more is closed right
     * away.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        datalist = ArrayList()
        page = 1
        for (i in totalList.indices) {
            datalist.add(totalList[i])
        }
        recyclerView?.setNoMore(false)
        if (datalist.size % fenyeshu > 0) {
            totolpage = datalist.size / fenyeshu + 1
        } else {
            totolpage = datalist.size / fenyeshu
        }

        if (page * fenyeshu < datalist.size) {
            for (i in (page - 1) * fenyeshu..(page * fenyeshu - 1)) {
                currentdatalist.add(datalist[i])
            }
        } else {
            for (i in (page - 1) * fenyeshu..(datalist.size - 1)) {
                currentdatalist.add(datalist[i])
            }
            recyclerView?.setNoMore(true)
        }
        // An empty list shows the empty view instead of the list.
        if (datalist.size == 0) {
            emptyView?.setVisibility(View.VISIBLE)
            recyclerView?.setVisibility(View.GONE)

        } else {
            emptyView?.setVisibility(View.GONE)
            recyclerView?.setVisibility(View.VISIBLE)
        }
        adapter!!.notifyDataSetChanged(currentdatalist)
        // Scrolls to the top only when isrefresh was set, then clears it for the next rebuild.
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false

    }

    var timer: Timer? = null
    var timerTask: TimerTask? = null
    var progress = 10
    val manager = GlobalDialogManager.getInstance()

    /**
     * Every numbered message sent in this fragment and by MyCounter2 goes to this handler, which
     * is built with a reference to the fragment.
     */
    val handler: Handler = ChargeTestFragmentHandler(this)

    /**
     * Three second watchdog for the data stream: when no chunk restarts it in time, the stream
     * state is cleared and message 2 is sent.
     */
    var timer2: CountDownTimer = object : CountDownTimer(3000, 1000) {
        override fun onFinish() {
            startboolean = false
            handler.sendEmptyMessage(2)
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }

    /**
     * Starts a one second timer on a background thread that counts progress down from 10 and sends
     * message 3 each tick, so the handler updates the screen on the main thread.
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
                    handler.sendMessage(message) // 发送消息到主线程
                }
            }
        }
        if (timer != null && timerTask != null) {
            timer?.schedule(timerTask, 0, 1000)
        }
    }

    /**
     * Cancels the timer and its task and sets progress back to 10, so the next startTimer builds
     * new ones.
     */
    fun stopTimer() {
        if (timer != null) {
            timer?.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask?.cancel();
            timerTask = null;
        }
        progress = 10
    }



    /**
     * Closes the charge dialog if it is showing and the global dialog manager's dialog.
     */
    fun dismisscurrentdialog() {
        if (dialog != null) {
            if (dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
        }
        if (manager != null) {
            manager.dismiss()
        }
    }

    var change = false
    /**
     * Captures the clicked row view as a bitmap, encodes it as PNG at quality 100 and opens the
     * share route with the image bytes, the navigation bar title and the clicked record.
     */
    override fun onShareClick(view: View?, item: ChargeTestBean?) {
        if (recyclerView != null) {
            activity?.let {
                ScreenShotTools.getInstance().takeCapture(it, view!!, object : IScreenShotCallBack{
                    override fun onResult(screenBitmap: ScreenBitmap?) {
                        if (screenBitmap != null) {
                            val baos = ByteArrayOutputStream()
                            screenBitmap.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
                            ARouter.getInstance()
                                .build("/telbenex/share")
                                .withByteArray("sharebitmap", baos.toByteArray())
                                .withString("navtitile",requireView().findViewById<HiNavigationBar>(R.id.nav_bar).title.text.toString())
                                .withSerializable("chargetestbean", item as Serializable?)
                                .navigation()
                        }
                    }

                })
            }
        }

    }

    override fun onTestClickWave(view: View?) {
    }

    /**
     * Deletes through the view model; the list observer from initData then rebuilds the visible
     * pages from the new data.
     */
    override fun OnDelete(item: ChargeTestBean?) {
        if (timer4 != null) {
            count = 7
        }
        mChargeTestViewViewDeleteModel!!.delete(item)
    }


    private var index = 0
    public var dialog: ChargeDialog? = null
    /**
     * Returns true when no device is connected, so onTestClick stops: it then starts the other
     * fragment's 500 ms counter, checks Bluetooth and location, marks scanning in storage and
     * shows a loader and a toast. With a device it turns on notifications if needed, waits 20 ms
     * on the calling thread and returns false.
     */
    @Throws(InterruptedException::class)
    fun CheckBleConntect(): Boolean {
        IOSLoad.cancelDialog()
        if (deviceParams == null) {
            StandTestDeleteFragment.flag3 = true
            StandTestDeleteFragment.timer =
                StandTestDeleteFragment.MyCounter(500, 100)
            StandTestDeleteFragment.timer?.cancel()
            StandTestDeleteFragment.timer?.start()
            checkPermissions()
            DataStoreUtils.putSyncData("isscaning",true)
            try {
                if (activity != null) {
                    IOSLoad.Builder(activity!!).show()
                }
                Toast.makeText(activity, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
            }
            return true
        } else {
            if (!isNotifyBleChange) {
                openBleNotify(true)
                Thread.sleep(20)
            }
        }
        return false
    }

    /**
     * Test button flow: clear buffered chunks, stop or skip if not connected, stop old timers,
     * send command "0100" unless "update1" is set, then show the loader, start the 5 second timer3
     * and send query message 50. Any exception is caught and ignored.
     */
    public override fun onTestClick() {
        val isagree = DataStoreUtils.getSyncData("tongyi", true) as Boolean
        try {
            clickTest = true
            charList?.clear()
            if (CheckBleConntect()) {
                return
            }
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
            if (timer3 != null && timer3 != null) {
                timer3?.cancel()
            }
            if (timer4 != null && timer4 != null) {
                timer4?.cancel()
            }
            if (!(DataStoreUtils.getSyncData(
                    "update1",
                    false
                ) as Boolean)
            ) {
                if (deviceParams != null) {
                    SendDataUtils.writeSendDataNew(
                        deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                        deviceParams!!.getmWriteUUID(), "0100", "", this
                    )
                }
                // The 50 ms pause on the calling thread comes after the command write, before the
                // query steps below.
                Thread.sleep(50)
            }
            if (deviceParams != null) {
                if (activity != null) {
                    IOSLoad.Builder(activity!!).show()
                }
                timer3?.start()
                // The handler is set after start because onFinish only reads it when the countdown
                // ends; it must be set by then, since it is lateinit.
                timer3?.handler = handler

                IOSLoad.cancelDialog()
                if (activity != null) {
                    IOSLoad.Builder(activity!!).show()
                }
                // Right after a connection the query is held back 500 ms; otherwise it is sent at
                // once, and either way the delay is used only once.
                if (chaXunFlag) {
                    val message1 = handler.obtainMessage()
                    message1.what = 50
                    handler.sendMessageDelayed(message1, 500)
                } else {
                    val message1 = handler.obtainMessage()
                    message1.what = 50
                    handler.sendMessage(message1)
                }
                chaXunFlag = false
            }
            clickTest = false
        } catch (e: Exception) {
        }
    }

    /**
     * Reply timeout for the test query. Each finish sends 41 and adds one to count2; when count2
     * is already 2 it sends 97 and resets, so 97 comes on the third finish in a row.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            if (count2 > 1) {
                handler.sendEmptyMessageDelayed(97, 500)
                count2 = 0
            } else {
                handler.sendEmptyMessageDelayed(41, 500)
                count2++
            }
        }

        override fun onTick(millisUntilFinished: Long) {
        }

        lateinit var handler: Handler
    }

    /**
     * With Bluetooth off it stops the other fragment's timer and asks the system to enable
     * Bluetooth; with it on it goes on to the location permission check.
     */
    private fun checkPermissions() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            if (StandTestDeleteFragment.timer != null) {
                StandTestDeleteFragment.timer?.cancel()
            }
            val intent = Intent()
            intent.action = BluetoothAdapter.ACTION_REQUEST_ENABLE//请求打开蓝牙
            try {
                startActivityForResult(intent, ScanActivity.REQUEST_CODE_BLE)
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
     * Granted permissions go straight to onPermissionGranted; any denied ones are requested
     * together with the location request code.
     */
    private fun openGpsPermissions() {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val permissionDeniedList: MutableList<String> = ArrayList()
        for (permission in permissions) {
            val permissionCheck =
                ContextCompat.checkSelfPermission(
                    requireActivity(), permission
                )
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission)
            } else {
                permissionDeniedList.add(permission)
            }
        }
        if (permissionDeniedList.isNotEmpty()) {

            //二次请求权限
            val deniedPermissions = permissionDeniedList.toTypedArray()
            ActivityCompat.requestPermissions(
                requireActivity(),
                deniedPermissions,
                ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
            )
        }
    }

    /**
     * Check if GPS is open
     * @return true: open, false: not open
     */
    fun checkGPSIsOpen(): Boolean {
        // Returns false when the fragment has no activity or the location service is not
        // available.
        val locationManager =
            activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager?
                ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * With fine location granted, GPS off opens a dialog that cannot be dismissed by tapping
     * outside and leads to location settings; GPS on restarts the other fragment's timer.
     */
    private fun onPermissionGranted(permission: String) {
        if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
            if (!checkGPSIsOpen()) {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel,
                        DialogInterface.OnClickListener { dialog, which -> })
                    .setPositiveButton(R.string.setting,
                        DialogInterface.OnClickListener { dialog, which ->
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(
                                intent,
                                ScanActivity.REQUEST_CODE_OPEN_GPS
                            )
                        })

                    .setCancelable(false)
                    .show()
            } else {
                //GPS已经开启
                if (StandTestDeleteFragment.timer != null) {
                    StandTestDeleteFragment.timer?.cancel()
                }
                StandTestDeleteFragment.timer?.start()
            }
        }
    }


}
