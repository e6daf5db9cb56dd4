package org.devio.`as`.proj.biz_home.home

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import cn.we.swipe.helper.WeSwipe
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView
import com.telbenex.batteryonline.viewmodel.NewBatteryViewModel
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

class StandTestDeleteFragment : HiBaseFragment(), XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack, View.OnClickListener,
    ShowEnjoyDialogFragment.EnsureListener {

    /**
     * Everything in this companion is shared by all instances and outlives the view, so
     * onViewCreated resets the flags it depends on instead of relying on fresh defaults.
     */
    companion object {
        private var timer: MyCounter? = null
        private var isNotifyBleChange = false
        private var timer2: MyCounter2? = null
        private var timer5: MyCounter5? = null
        private var isshow = false
        private var chaXunFlag = false
        private var flag = false
        private var flag2 = false
        private var chaxunmap: HashMap<String, String>? = null
        private var requestVersionFlag = true
        private var isConnnectFanhui = true

        /**
         * Fixed at 300 slots and shared across instances.
         */
        var mConnectFailName = arrayOfNulls<String>(300)

        @JvmStatic
        fun newInstance(): StandTestDeleteFragment {
            return StandTestDeleteFragment()
        }
    }
    var dialog: ChargeDialog? = null
    private var emptyView: ConstraintLayout? = null
    private var mRlMenu: RelativeLayout? = null
    private var ivClose: ImageView? = null
    private var tvMiaoshu: TextView? = null
    private var btnQuickCreate: Button? = null
    private var mNewBatteryViewModel: NewBatteryViewModel? = null
    private var editBatteryName: MClearEditText? = null
    private var editBatteryType: MClearEditText? = null
    private var editBatteryStand: FormatAutoCompleteTextView? = null
    private var editChenei: MClearEditText? = null
    private var editShuzi: MClearEditText? = null
    private var editShuziJis: MClearEditText? = null
    private var editBatteryVoltage: MClearEditText? = null
    private var shake: Animation? = null
    private var typeListMap = HashMap<String, String>()
    private var typeListMap2 = HashMap<String, String>()
    private var typeListMap3 = HashMap<String, String>()

    var adapter: StandRecyclerViewAdapterDelete?= null
    var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null
    var recyclerView: XRecyclerView? = null
    private var hasconnet = false
    private var isshowfrage = false
    private var deviceParams: BleConnetDeviceParams? = null
    private var charList = CopyOnWriteArrayList<String>()
    var currentdatalist: ArrayList<StandTestBean>? = null

    /**
     * Must be assigned before onViewCreated reaches the timer setup, since MyCounter2 and
     * MyCounter5 copy it and reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var handler:Handler

    /**
     * One-shot delay: ticks do nothing, and 5000 ms after start onFinish posts message 97 another
     * 300 ms later, so about 5.3 s in total.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(
        millisInFuture,
        countDownInterval
    ) {
        lateinit var handler:Handler
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            handler.sendEmptyMessageDelayed(97, 300)
        }
    }
    /**
     * Posts message 87 about 10.3 s after start, but only while the stored "shoudong" value is
     * false.
     */
    class MyCounter5(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(
        millisInFuture,
        countDownInterval
    ) {
        lateinit var handler:Handler
        override fun onTick(millisUntilFinished: Long) {
        }
        override fun onFinish() {
            val shoudong = DataStoreUtils.getSyncData("shoudong", false)
            if (!shoudong){
                handler.sendEmptyMessageDelayed(87, 300)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DataStoreUtils.init(activity!!)
        // Reset here because the companion value survives from any earlier view of this fragment.
        isConnnectFanhui = true
        mConnectFailName == arrayOfNulls<String>(300);
        DataStoreUtils.putSyncData("connnectflag", true)
        timer = MyCounter(10, 10)
        timer2 = MyCounter2(5000, 1000)
        timer5 = MyCounter5(10000, 1000)
        // The shared handler is handed to both timers before either is started, because their
        // onFinish reads it unguarded.
        timer2?.handler = handler
        timer5?.handler = handler
        chaxunmap = hashMapOf()
        currentdatalist = arrayListOf()
        emptyView = view.findViewById(R.id.linear_default)
        mRlMenu = view.findViewById<View>(R.id.rlMenu) as RelativeLayout
        ivClose = view.findViewById<View>(R.id.iv_close) as ImageView
        tvMiaoshu = view.findViewById<View>(R.id.tv_miaoshu) as TextView
        btnQuickCreate = view.findViewById<View>(R.id.btn_quick_create) as Button

        editBatteryName = view.findViewById<View>(R.id.edit_battery_name) as MClearEditText
        editBatteryType = view.findViewById<View>(R.id.edit_battery_type) as MClearEditText
        editChenei = view.findViewById<View>(R.id.edit_chenei) as MClearEditText
        editBatteryVoltage = view.findViewById<View>(R.id.edit_battery_value) as MClearEditText
        editBatteryStand = view.findViewById<View>(R.id.edit_battery_stand) as FormatAutoCompleteTextView
        editShuzi = view.findViewById<View>(R.id.edit_shuzi) as MClearEditText
        editShuziJis = view.findViewById<View>(R.id.edit_shuzijis) as MClearEditText
        ivClose!!.setOnClickListener(this)
        btnQuickCreate!!.setOnClickListener(this)
        editBatteryType!!.setOnClickListener(this)
        editBatteryStand!!.setOnClickListener(this)
        editChenei!!.setOnClickListener(this)
        editBatteryVoltage!!.setOnClickListener(this)
        mRlMenu!!.setOnClickListener(this)
        editShuziJis!!.setOnClickListener(this)

        mNewBatteryViewModel = ViewModelProvider(this).get(NewBatteryViewModel::class.java)
        shake = AnimationUtils.loadAnimation(
            activity,
            com.amap.api.navi.R.attr.amap_navi_color_bg_strategy_tab_pressed
        )
        typeListMap = hashMapOf()
        // Keys are the type codes stored as strings; values are the localized labels shown for
        // each code.
        typeListMap["5"] = getString(R.string.quick_dianchiselect_motuoche)  //磨托车 5
        typeListMap["0"] = getString(R.string.quick_dianchiselect_putong)    //普通  0
        typeListMap["3"] = getString(R.string.quick_dianchiselect_agmpb)     //AGM-PB    3
        typeListMap["2"] = getString(R.string.quick_dianchiselect_agmjl)      //AGM-LI  2
        typeListMap["1"] = getString(R.string.quick_dianchiselect_gel)       //Gel    1
        typeListMap["4"] = getString(R.string.quick_liselect)                //Li 4
        typeListMap["6"] = getString(R.string.efb_str)        //EFB   6

        typeListMap2 = hashMapOf()
        typeListMap2["1"] = getString(R.string.chenei_str1)          //车内  1
        typeListMap2["0"] = getString(R.string.chewai_str1)       //车外 0


        // Codes do not follow voltage order: "0" is 12V and "1" is 6V.
        typeListMap3 = hashMapOf()
        typeListMap3["1"] = "6V"
        typeListMap3["0"] = "12V"
        typeListMap3["2"] = "24V"

        // Both flags start cleared, so the "dialogshow" observer posts nothing until a
        // "connectnotify" value of 1 to 4 sets flag.
        flag = false
        flag2 = false
        // A non-null value marks the device as connected: the title icon changes, notify is opened
        // only when isshow or isshowfrage is set, and message 98 follows after 200 ms. Null clears
        // "pipei" and shows the unconnected icon.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(viewLifecycleOwner) {
                Log.i("data", "22222" + isNotifyBleChange)
                deviceParams = it
                isConnnectFanhui = true
                requestVersionFlag = true
                hasconnet = DataStoreUtils.getSyncData("hasconnect", false)
                if (it != null) {

                    getView()!!.findViewById<HiNavigationBar>(R.id.nav_bar_stand).findViewById<ImageView>(R.id.nav_bar_title).setImageDrawable(activity?.getDrawable(
                        R.mipmap.bluetoothconnect))

                    Log.i("data", "isopen" + isshow)
                    if (isshow) {
                        isNotifyBleChange = false
                        openBleNotify(true)
                    } else {
                        if (isshowfrage) {
                            isNotifyBleChange = false
                            openBleNotify(true)
                        }
                    }
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 200)

                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                    getView()!!.findViewById<HiNavigationBar>(R.id.nav_bar_stand).findViewById<ImageView>(R.id.nav_bar_title).setImageDrawable(activity?.getDrawable(
                        R.mipmap.bluetoothnew_unconnect))
                }
            }
        // flag acts as a one-shot latch: each arming lets a "4" post message 99 once, then clears
        // it.
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).observe(viewLifecycleOwner) {
            Log.i("data", "00000" + it)
            if ("4" == it) {
                if (flag) {
                    handler.sendEmptyMessage(99)
                    flag = false
                }
            }
        }
        // Ignored entirely while SetingFragment.isshowfrage is set. Any value except "5" dismisses
        // an open charge dialog before the branch below runs.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).observe(viewLifecycleOwner) {
            Log.i("data", "connectnotify=" + it)
            if (SetingFragment.isshowfrage) return@observe
            if ("5" != it) {
                if (null != dialog) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
            }

            if ("1" == it) {
                charList.clear()
                flag2 = true
                flag = true
            } else if ("2" == it) {
                isNotifyBleChange = false
                // cancel before start so the countdown begins again from its full length instead
                // of carrying on.
                timer?.cancel()
                timer?.start()
                flag = true
                flag2 = true
            } else if ("3" == it) {
                isNotifyBleChange = false
                flag = true
                flag2 = true
            } else if ("4" == it) {
                isNotifyBleChange = false
                flag = true
                flag2 = true
                timer?.cancel()
                timer?.start()
            } else if ("5" == it) {
            } else if ("7" == it) {
            }

        }
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).observe(viewLifecycleOwner) {
            onShowToast(it)
        }
        LiveDataBus.get().with("connectnotify2", String::class.java).observe(viewLifecycleOwner) {
            onConnectNotify2(it)
        }

        mStandTestViewViewDeleteModel= ViewModelProvider(this).get(StandTestViewDeleteModel::class.java)

        //初始化
        init(view)
        initData()
        // Runs after init and initData so the swipe helper sees the recyclerView they leave;
        // adapter?. skips the hookup if no adapter was set.
        val swipe = WeSwipe.attach(
            recyclerView
        )
        adapter?.setWeSwipe(swipe)
        // Read again here because the value stored in "hasconnect" may have changed since the
        // observer above last read it.
        hasconnet = DataStoreUtils.getSyncData("hasconnect", false)
        timer?.start()

        // Built after the observers are registered; the "connectnotify" observer checks dialog for
        // null before using it.
        dialog = ChargeDialog(activity)
        dialog?.setTitle(getString(R.string.charge_title))
            ?.setMessage(getString(R.string.charge_message_2))
            ?.setOnClickBottomListener(object : ChargeDialog.OnClickBottomListener {
                override fun onNegtiveClick() {
                    dialog?.dismiss()
                }
            })
        // Cleared on every view creation so a stale true from an earlier session is not carried
        // over.
        DataStoreUtils.putSyncData("isscaning", false)

        //清除输入框电压
        editBatteryVoltage!!.setOnClearClickListener(false,
            MClearEditText.OnCleanListener { onClearClick() })
    }

}
