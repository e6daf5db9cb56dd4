/*
 * ARouter fills deviceparams from the navigation extras; onCreate then shows the production title
 * in black on a white bar with a back button, and writes into txt_info either the tester's name
 * and MAC or the not-connected text.
 */
package com.telbenex.batteryonline.activitys

import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.common.HiBaseActivity
import org.devio.hi.library.util.HiRes
import org.devio.hi.ui.title.HiNavigationBar

/**
 * The hidden production page, opened from settings with the connected tester ("deviceparams"):
 * shows which tester it works on.
 */
@Route(path = ConstAct.SHENGCHAN)
class ShengchanActivity : HiBaseActivity() {
    @Autowired(name = "deviceparams")
    @JvmField
    var deviceparams: BleConnetDeviceParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shengchan_test)
        // deviceparams is null until this inject call, so it must run before the field is read
        // below.
        ARouter.getInstance().inject(this)
        val navigationBar = findViewById<HiNavigationBar>(R.id.nav_bar)
        navigationBar.setBackgroundColor(HiRes.getColor(R.color.white))
        navigationBar.setTitle(getString(R.string.shengchan_txt_1))
        navigationBar.setTitleColor(HiRes.getColor(R.color.black))
        navigationBar.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title)
            .setOnClickListener { finish() }
        // With no deviceparams, or no device inside it, the text becomes the ble_is_connect
        // string.
        val device = deviceparams?.getmDevice()
        findViewById<TextView>(R.id.txt_info).text =
            if (device == null) getString(R.string.ble_is_connect) else device.name + " " + device.mac
    }
}
