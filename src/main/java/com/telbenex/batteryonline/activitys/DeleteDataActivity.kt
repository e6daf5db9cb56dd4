/*
 * Shows a list of data-clearing choices and, once the user confirms in a dialog, removes stored
 * test records through view models. For some choices it also sends a command to the connected
 * Bluetooth device. A tap on a list row becomes a Handler message whose arg1 holds the row
 * position, and handleMessage builds the confirmation dialog whose positive click acts on that
 * value. Device parameters arrive through a LiveData bus observed in onCreate, while the battery
 * id and the stored "macids" text come from DataStoreUtils. The activity is also the Bluetooth
 * write and notify callback, but its handlers are empty.
 */
package com.telbenex.batteryonline.activitys

import android.bluetooth.BluetoothGattCharacteristic
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.DeleteSelectAdapter
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.common.HiBaseActivity
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.CommonDialog
import com.telbenex.batteryonline.view.SpringListView
import com.telbenex.batteryonline.viewmodel.ChargeTestViewModel
import com.telbenex.batteryonline.viewmodel.QucikTestDeleteModel
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel
import com.telbenex.batteryonline.viewmodel.StartTestDeleteViewModel
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.HiRes
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * ARouter opens this activity by the ConstAct.DODELETE path.
 */
@Route(path = ConstAct.DODELETE)
class DeleteDataActivity : HiBaseActivity(), WriteandNotifyCallBack {
    /**
     * Row labels for the list, built by initData; the adapter takes this list, so it must be
     * filled before the adapter is created.
     */
    private var mData: ArrayList<String>? = null
    private var adapter: DeleteSelectAdapter? = null
    private lateinit var listView: SpringListView
    private var mQucikTestDeleteModel: QucikTestDeleteModel? = null
    /**
     * The three models below come from ViewModelProvider in onCreate and stay null until then,
     * hence the safe calls in the dialog code.
     */
    var mStartTestViewViewDeleteModel: StartTestDeleteViewModel? = null
    var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null
    var mChargeTestViewViewDeleteModel: ChargeTestViewModel? = null
    /**
     * Set only by the LiveData bus observer; while it is null no command is written to the device.
     */
    var deviceParams: BleConnetDeviceParams? = null
    /**
     * Read from DataStoreUtils in onCreate, and is -1 when no "select_batteryid" value is stored;
     * the waveform, start-test and charge deletions are keyed by it.
     */
    var batteryid: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.deletedata_language_layout2)
        listView = findViewById(R.id.spring_listview);
        // DataStoreUtils must be initialised before any getSyncData call, both the one below and
        // those in the dialog.
        DataStoreUtils.init(this)
        // initData runs before the adapter is built so that mData is not null when passed in.
        initData();
        initView();
        adapter = DeleteSelectAdapter(this, mData)
        mStandTestViewViewDeleteModel =
            ViewModelProvider(this).get(StandTestViewDeleteModel::class.java)
        mQucikTestDeleteModel =
            ViewModelProvider(this).get(QucikTestDeleteModel::class.java)
        mStartTestViewViewDeleteModel =
            ViewModelProvider(this).get(StartTestDeleteViewModel::class.java)
        mChargeTestViewViewDeleteModel =
            ViewModelProvider(this).get(ChargeTestViewModel::class.java)
        listView.setAdapter(adapter)
        batteryid= DataStoreUtils.getSyncData("select_batteryid",-1)
        // Each value posted under this key replaces deviceParams, so later deletes use the latest
        // device.
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(this) {
                deviceParams = it
            }
        // The row position is copied into arg1 and handled as a message; only positions 1 to 5
        // post anything, and any other position does nothing.
        listView.setOnItemClickListener { adapterView, view, position, l ->
            val message = Message()
            message.what = 1
            when (position) {
                1 -> {

                    message.arg1 = 1
                    handler.sendMessage(message)

                }
                2 -> {

                    message.arg1 = 2
                    handler.sendMessage(message)

                }
                3 -> {

                    message.arg1 = 3
                    handler.sendMessage(message)

                }
                4 -> {

                    message.arg1 = 4
                    handler.sendMessage(message)

                }
                5 -> {
                    message.arg1 = 5
                    handler.sendMessage(message)
                }
            }
        }
    }

    /**
     * As a property initializer this runs at construction, before onCreate, so the click listener
     * can use it. The no-argument Handler binds to the creating thread's looper.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Only what == 1 is acted on; any other message, such as the delayed one from
            // openBleNotify, falls through.
            if (msg.what == 1) {
                // Captured here so the positive-click callback acts on the row that opened this
                // dialog.
                val postion = msg.arg1
                val dialog = CommonDialog(this@DeleteDataActivity)
                dialog.setTitle(resources.getString(R.string.charge_title))
                    .setMessage(resources.getString(R.string.str_message_1) + "")
                    .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                        override fun onPositiveClick() {
                            when (postion) {
                                1 -> {
                                    // An empty "macids" value is taken to mean no device id is
                                    // stored.
                                    val macids = DataStoreUtils.getSyncData("macids", "")
                                    if ("" == macids) {
                                        Toast.makeText(this@DeleteDataActivity,getString(R.string.ble_is_connect),Toast.LENGTH_SHORT).show()
                                        // Returning here also skips the success toast and dismiss
                                        // at the end, so the dialog stays open.
                                        return
                                    } else {
                                        if (this@DeleteDataActivity.deviceParams != null) {
                                            // The command code "0A03" and the value 4294967295 are
                                            // sent together; the value goes as lowercase
                                            // hexadecimal text with no prefix.
                                            SendDataUtils.writeSendDataNew(
                                                this@DeleteDataActivity.deviceParams!!.getmDevice(),
                                                this@DeleteDataActivity.deviceParams!!.getmServiceUuid(),
                                                this@DeleteDataActivity.deviceParams!!.getmWriteUUID(),
                                                "0A03",
                                                4294967295L.toString(16),
                                                this@DeleteDataActivity
                                            )
                                        }
                                        // Stored records are removed by the macids text even if
                                        // deviceParams was null and nothing was sent.
                                        this@DeleteDataActivity.mStandTestViewViewDeleteModel?.deleteAll(
                                            macids
                                        )
                                    }

                                }
                                2 -> {
                                    mStartTestViewViewDeleteModel?.deleteWaveAll(batteryid)
                                }
                                3 -> {
                                    mStartTestViewViewDeleteModel?.deleteAll(batteryid)
                                }
                                4 -> {
                                    mChargeTestViewViewDeleteModel?.deleteAll(batteryid)
                                }
                                5 -> {
                                    //清除所有数据
                                    val macids = DataStoreUtils.getSyncData("macids", "")
                                    // Unlike case 1, an empty macids only skips the device command
                                    // and the macids-based delete; the three battery-id deletions
                                    // below still run.
                                    if ("" != macids) {
                                        if (this@DeleteDataActivity.deviceParams != null) {
                                            SendDataUtils.writeSendDataNew(
                                                this@DeleteDataActivity.deviceParams!!.getmDevice(),
                                                this@DeleteDataActivity.deviceParams!!.getmServiceUuid(),
                                                this@DeleteDataActivity.deviceParams!!.getmWriteUUID(),
                                                "0A03",
                                                4294967295L.toString(16),
                                                this@DeleteDataActivity
                                            )
                                        }
                                        mStandTestViewViewDeleteModel?.deleteAll(macids)
                                    }

                                    mStartTestViewViewDeleteModel?.deleteWaveAll(batteryid)
                                    mStartTestViewViewDeleteModel?.deleteAll(batteryid)
                                    mChargeTestViewViewDeleteModel?.deleteAll(batteryid)
                                }
                            }
                            // Reached after every case except the early return in case 1, so the
                            // success message shows whether or not a command was sent.
                            Toast.makeText(
                                this@DeleteDataActivity,
                                this@DeleteDataActivity.getString(R.string.str_message_2),
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss()
                        }

                        override fun onNegtiveClick() {
                            dialog.dismiss()
                        }
                    }).show()
                // These changes come after show(), so they are applied to the dialog's views once
                // it is displayed: larger message text, no progress bar and a red positive button.
                val messageTv = dialog.getMessageTv()
                messageTv.textSize = 18F
                val findViewById = dialog.findViewById<ProgressBar>(R.id.progressBar1)
                findViewById.visibility = View.GONE
                dialog.positiveBn
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.change_color_red))
            }
        }
    }


    private fun initView() {

        val navigationBar: HiNavigationBar = findViewById(R.id.tb_widget_android)
        navigationBar.setTitle(getString(R.string.str_delete_data))
        navigationBar.setBackgroundColor(HiRes.getColor(R.color.white))
        navigationBar.setTitleColor(HiRes.getColor(R.color.black))
        navigationBar.addLeftImageView(
            (resources.getDrawable(R.mipmap.nav_back)),
            R.id.nav_bar_title
        ).setOnClickListener {
            finish()
        }
    }

    /**
     * The order of the adds sets the row order, and the click handler reads meaning from row
     * positions, so reordering here changes what each row deletes.
     */
    private fun initData() {
        mData = ArrayList()
        mData!!.add(getString(R.string.str_delete_data1))
        mData!!.add(getString(R.string.clear_wave_test))
        mData!!.add(getString(R.string.str_delete_data3))
        mData!!.add(getString(R.string.str_delete_data4))
        mData!!.add(getString(R.string.str_delete_data5))
        // Runs during onCreate, before the bus observer is registered, so deviceParams is read at
        // whatever value it has then.
        openBleNotify(true)
    }

    /**
     * Turns notification on the device's notify characteristic on or off with this activity as
     * callback, then posts message 18 after 500 ms. Nothing happens when deviceParams is null.
     */
    fun openBleNotify(switch: Boolean) {
        if (this.deviceParams != null) {
            SendDataUtils.isOpenNotify(
                this.deviceParams!!.getmCharacteristic(),
                this.deviceParams!!.getmDevice(),
                this.deviceParams!!.getmServiceUuid(),
                this.deviceParams!!.getmNotifyUUID(),
                switch,
                this
            )
            handler.sendEmptyMessageDelayed(18, 500L)
        }
    }

    /**
     * The write and notify callbacks below are empty, so the outcome of commands and any incoming
     * device data are not handled here.
     */
    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail() {
    }

    override fun notifySuccess() {
    }

    override fun notifyFailure() {
    }

    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic
    ) {
    }
}
