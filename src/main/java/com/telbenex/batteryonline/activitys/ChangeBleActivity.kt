/*
 * Lets the user rename the connected BLE device. The entered name is checked, then sent with
 * command "0c02" as a one-byte length followed by the name's UTF-8 hex. Connection parameters
 * arrive on the "bleconnetseivce" bus channel, and each arrival turns notifications on.
 * Notification fragments collect in charList until a complete reply is present. The reply's status
 * byte then picks a success dialog, which sets "changeble" and finishes with RESULT_OK, or a
 * failure dialog.
 */
package com.telbenex.batteryonline.activitys

import android.app.Activity
import android.bluetooth.BluetoothGattCharacteristic
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.common.HiBaseActivity
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.CustomToast
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import com.maning.library.MClearEditText
import java.util.concurrent.CopyOnWriteArrayList
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.HiRes
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

@Route(path = ConstAct.DOCHANGEBLE)
class ChangeBleActivity: HiBaseActivity(),WriteandNotifyCallBack {
     /**
      * Set to this activity in onCreate, then used as the lifecycle owner of the bus observer and
      * as the context in hideInput.
      */
     var actemp: ChangeBleActivity? = null
     var deviceParams: BleConnetDeviceParams? = null
     /**
      * Hex fragments of incoming notifications, joined to form one reply frame; it is emptied
      * before each write and after each complete frame.
      */
     var charList: CopyOnWriteArrayList<String?>? = CopyOnWriteArrayList<String?>()
     var dialog: ChargeDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_ble_layout)
        ARouter.getInstance().inject(this)
        DataStoreUtils.init(this)
        // Starts false on every open; only the success dialog's button below sets it to true.
        DataStoreUtils.putSyncData("changeble",false)
        val str= DataStoreUtils.getSyncData("devicename2","")
        initView()
        dialog =  ChargeDialog(this)
        findViewById<TextView>(R.id.tv_temp2).setText(str)
        actemp = this
        // Each value delivered on this channel replaces deviceParams, and notifications are
        // switched on for the new device.
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java).observe(actemp!!, Observer<BleConnetDeviceParams> {
                deviceParams = it
                if(deviceParams != null){
                    openBleNotify(true)
                }
            })

    }

    /**
     * Does nothing until deviceParams has arrived. This activity is passed as the callback, so
     * notifications come back through onCharacteristicChanged.
     */
    fun openBleNotify(flag: Boolean) {
        if(deviceParams !=null) {
            SendDataUtils.isOpenNotify(deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),deviceParams!!.getmNotifyUUID(),flag ,this)
        }
    }



    private fun initView() {
        val navigationBar = findViewById<View>(R.id.titlebar) as HiNavigationBar

        navigationBar.setBackgroundColor(HiRes.getColor(R.color.white))
        navigationBar.setTitle(getString(R.string.str_modifyblename))
        navigationBar.setTitleColor(HiRes.getColor(R.color.black))
        val resback: Drawable = resources.getDrawable(R.mipmap.nav_back)
        navigationBar.addLeftImageView(resback, R.id.nav_bar_title).setOnClickListener(View.OnClickListener { finish() })
        val btn = findViewById<Button>(R.id.btn_jiaozhuncca)
        btn.setOnClickListener(View.OnClickListener {
            val bleName=findViewById<MClearEditText>(R.id.et_blename).getText().toString().trim()
            // An empty or whitespace-only name is rejected before anything is encoded.
            if("".equals(bleName)){
                CustomToast.showToast(this, getString(R.string.str_feedback_5))
                return@OnClickListener
            }
            val lenghth= SDcardUtils.getByteLength(bleName)
            // toHexString adds no padding, so a length of 5 gives "5" and 20 gives "14"; the
            // payload line below pads to two digits.
            val hexString=Integer.toHexString(lenghth)
            // The limit applies to the value returned by getByteLength, not to the number of
            // characters typed.
            if(lenghth>20){
                CustomToast.showToast(this, getString(R.string.str_changeble_text1))
                return@OnClickListener
            }
            val tostr= SDcardUtils.stringToHexUTF8(bleName)
            // 长度字节（两位十六进制）+ 名称的 UTF-8 十六进制
            val addmessage=if(hexString.toString().length<2) "0$hexString$tostr".toLowerCase()  else "$hexString$tostr".toLowerCase()
            if(deviceParams !=null){
                // Stale fragments are dropped so that the reply to this write is parsed on its
                // own; if deviceParams is null, nothing is sent.
                charList!!.clear()
                SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(),deviceParams!!.getmServiceUuid(),
                    deviceParams!!.getmWriteUUID(),"0c02",addmessage,this)
            }

        })

    }
    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail() {
    }

    override fun notifySuccess() {
        Log.i("data","changeblesucccess1====")
    }

    override fun notifyFailure() {

    }

    /**
     * Switches notifications on again each time the screen returns; before the first bus delivery
     * it has no effect.
     */
    override  fun onResume() {
        openBleNotify(true)
        super.onResume()
    }

    /**
     * Each notification is appended as unseparated hex. A frame is parsed only when the joined
     * buffer has at least 18 hex characters (9 bytes) and ends with "0d0a"; otherwise it keeps
     * waiting for more fragments.
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        // Logs the buffer as it stood before this fragment was added.
        val connectStr = ArrayToStringUtils.getCharlistString(charList)
        Log.i("data","connectStr="+connectStr)
        if (charList != null) {
            charList!!.add(HexUtil.formatHexString(data, false).let { it })
        }
        if (charList == null || charList!!.size <= 0) {
            return
        }
        val connectStr1 = ArrayToStringUtils.getCharlistString(charList)
        Log.i("data","connectStr="+connectStr1)
        if (connectStr1.isNullOrEmpty() || connectStr1.length < 18) {
            return //不满18位长度
        }
        if (!connectStr1.endsWith("0d0a", ignoreCase = false)) {
            return  //不是以0d0a作为结尾
        }
        // The buffer is cleared before the command is checked, so a complete frame carrying some
        // other command is discarded.
        charList!!.clear()
        // Characters 8–11 are bytes 5–6, the command code, and characters 12–13 are byte 7, the
        // status; for example bytes 4c 02 00 there mean a successful rename reply.
        val sstr = connectStr1.substring(8, 8 + 4)
        val ccc = sstr.toLowerCase()
        val bb = connectStr1.substring(12, 14)
        if ("4c02".equals(ccc) && connectStr1.endsWith("0d0a", ignoreCase = false)) {


            // Status "00" counts as success. The name field is cleared and the keyboard hidden,
            // and only pressing the button records "changeble" as true, returns RESULT_OK and
            // closes the screen.
            if (bb.equals("00")) {
                if(dialog != null){
                    dialog?.setTitle(getString(R.string.charge_title))
                        ?.setMessage(getString(R.string.str_changeble_text2))
                        ?.setOnClickBottomListener(object :
                            ChargeDialog.OnClickBottomListener {
                            override fun onNegtiveClick() {
                                if (dialog != null) {
                                    dialog?.dismiss()
                                }
                                DataStoreUtils.putSyncData("changeble", true)
                                setResult(Activity.RESULT_OK);
                                this@ChangeBleActivity.finish()
                            }
                        })
                }
                // dialog is created in onCreate before the observer is registered, so it is set by
                // the time any reply can arrive.
                dialog!!.show()
                dialog!!.negtiveBn.setText(getString(R.string.dialog_text_ok))
                findViewById<MClearEditText>(R.id.et_blename).getText().clear()
                hideInput()
            } else {
                // Any other status shows the failure message; its button only closes the dialog,
                // so the user stays here and can try another name.
                if(dialog != null ) {
                    dialog?.setTitle(getString(R.string.charge_title))
                        ?.setMessage(getString(R.string.str_changeble_text3))
                        ?.setOnClickBottomListener(object :
                            ChargeDialog.OnClickBottomListener {
                            override fun onNegtiveClick() {
                                if (dialog != null) {
                                    dialog!!.dismiss()
                                }
                            }
                        })
                }
                dialog!!.negtiveBn.setText(getString(R.string.dialog_text_ok))
                dialog!!.show()
            }
        }
    }

    /**
     * Hides the soft keyboard using the window's decor view token, so it works whichever view
     * holds focus.
     */
    fun hideInput() {
        val imm = actemp!!.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val w = actemp!!.getWindow()
        val v = w.peekDecorView()
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }


}
