/*
 * Shows the about screen: a fixed version label, links to the user agreement, the privacy policy
 * and an official website, a manual update check, and company branding plus a device name read
 * over Bluetooth. initView loads cached company fields from DataStoreUtils and then posts a signed
 * form request; the first matching customer entry in the reply overwrites those fields and caches
 * them again. When onCreate receives deviceparams, it enables notifications, notifySuccess writes
 * a command, and onCharacteristicChanged gathers hex fragments in the shared charList until it can
 * parse a checked frame. Network and Bluetooth callbacks pass their results to handler as numbered
 * messages (1, 5, 10), and handler updates views or shows dialogs.
 */
package com.telbenex.batteryonline.activitys

import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.api.Data
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.common.HiBaseActivity
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.CommonDialog
import com.telbenex.batteryonline.view.GlobalDialogManager
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import com.telbenex.diagnostictool.api.CompanyData

import java.io.IOException
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.devio.`as`.proj.biz_login.api.VersionVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.`as`.proj.common.http.GsonConvert
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.HiRes
import org.devio.hi.ui.title.HiNavigationBar

/**
 * 关于页面
 *
 */
@Route(path = "/telbenex/about")
class AboutActivity : HiBaseActivity(), View.OnClickListener, WriteandNotifyCallBack {
    /**
     * Bound in initView and null until then; the four layouts share this activity as their click
     * listener, and the two texts supply page titles for the agreement and policy screens.
     */
    private var relative_sharereport: RelativeLayout? = null
    private var relative_userhead: RelativeLayout? = null

    private var relative_officalwebsite: RelativeLayout? = null
    private var relative_question: RelativeLayout? = null

    private var moments_text: TextView? = null
    private var card_text: TextView? = null


    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it handles messages on the main thread's looper; msg.what picks the action and msg.obj
     * carries a String for cases 1, 2 and 10.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // Already decoded from hex by onCharacteristicChanged, so it is shown as is.
                    val rawdata = msg.obj as String
                    val aboutTv = findViewById<TextView>(R.id.device_name)
                    aboutTv.setText("" + rawdata)
                }
                2 -> {
                    val vername = msg.obj as String
                    // Both buttons only dismiss the dialog; the message puts the version in
                    // parentheses after the update text, and the dialog's progress bar is hidden
                    // after show().
                    val hintDialog = CommonDialog(this@AboutActivity)
                    hintDialog.setTitle(this@AboutActivity.getResources()
                        .getString(org.devio.`as`.proj.biz_login.R.string.charge_title))
                        .setMessage(this@AboutActivity.getResources()
                            .getString(org.devio.`as`.proj.biz_login.R.string.about_version_update) + "(" + vername + ")")
                        .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                            override fun onPositiveClick() {
                                hintDialog.dismiss()
                            }

                            override fun onNegtiveClick() {
                                hintDialog.dismiss()
                            }
                        }).show()
                    val progressBar = hintDialog.findViewById<ProgressBar>(R.id.progressBar1)
                    progressBar.visibility = View.GONE
                }
                3 -> {
                    // Shows a short toast with the ble_is_new string; no extra data is read from
                    // the message.
                    Toast.makeText(this@AboutActivity, getResources().getString(org.devio.`as`.proj.biz_login.R.string.ble_is_new), Toast.LENGTH_SHORT)
                        .show()
                }
                5 -> {
                    // Runs only after the customer lookup has matched; any exception here, such as
                    // a null view hit by !!, is swallowed and the screen stays as it was.
                    try {
                        relative_officalwebsite!!.visibility = View.VISIBLE
                        val logo: ImageView? = findViewById(R.id.iv_componylogo)
                        logo!!.visibility = View.VISIBLE
                        val chinaname: TextView? = findViewById(R.id.tv_chinaname)
                        chinaname!!.visibility = View.VISIBLE
                        val englishname: TextView? = findViewById(R.id.tv_englishname)
                        englishname!!.visibility = View.VISIBLE
                        // Glide is skipped when the activity is already destroyed or no logo URL
                        // is known; the name texts come from fields the network callback wrote
                        // before it posted this message.
                        if (!SDcardUtils.isDestroy(this@AboutActivity) && !"".equals(companyurl)) {
                            Glide.with(this@AboutActivity).load(companyurl).skipMemoryCache(false).dontAnimate()
                                .into(findViewById<ImageView>(R.id.iv_componylogo))
                        }
                        val tvchinaname: TextView? = findViewById(R.id.tv_chinaname)
                        tvchinaname!!.setText(this@AboutActivity.chinaname)
                        val tvenglishname: TextView? = findViewById(R.id.tv_englishname)
                        tvenglishname!!.setText(this@AboutActivity.englishname)
                    } catch (e: Exception) {
                    }
                }
                10 -> {
                    val newver = msg.obj as String
                    // Same dialog as case 2, restyled with 18sp message text, a relabeled positive
                    // button and a red button background; the buttons still only dismiss.
                    val hintDialog = CommonDialog(this@AboutActivity)
                    hintDialog.setTitle(this@AboutActivity.getResources()
                        .getString(org.devio.`as`.proj.biz_login.R.string.charge_title))
                        .setMessage(this@AboutActivity.getResources()
                            .getString(org.devio.`as`.proj.biz_login.R.string.about_version_update) + "(" + newver + ")")
                        .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                            override fun onPositiveClick() {
                                hintDialog.dismiss()
                            }

                            override fun onNegtiveClick() {
                                hintDialog.dismiss()
                            }
                        }).show()
                    hintDialog.messageTv.textSize = 18f
                    val progressBar = hintDialog.findViewById<ProgressBar>(R.id.progressBar1)
                    progressBar.visibility = View.GONE
                    val button = hintDialog.positiveBn
                    button.text =
                        this@AboutActivity.getResources().getString(org.devio.`as`.proj.biz_login.R.string.ble_gujian_gengxin)
                    hintDialog.positiveBn.setBackgroundDrawable(
                        this@AboutActivity.getResources().getDrawable(org.devio.`as`.proj.biz_login.R.drawable.change_color_red))
                }
            }
        }
    }
    /**
     * Singleton dialog manager whose loading dialog covers the update check in onClick.
     */
    val manager: GlobalDialogManager? = GlobalDialogManager.getInstance()

    /**
     * Filled by ARouter.inject from the "deviceparams" extra; it stays null when the caller passed
     * none, and then no Bluetooth work starts.
     */
    @Autowired(name = "deviceparams")
    @JvmField
    var deviceparams: BleConnetDeviceParams? = null

      /**
       * Passes the stored characteristic, device, service and notify UUID, plus the flag, to
       * SendDataUtils, with this activity as the callback that later gets notifySuccess and
       * onCharacteristicChanged.
       */
      fun openBleNotify(modeify: Boolean) {
        if (deviceparams != null)
            SendDataUtils.isOpenNotify(deviceparams!!.getmCharacteristic(),deviceparams!!.getmDevice(),
                deviceparams!!.getmServiceUuid(),deviceparams!!.getmNotifyUUID(),modeify,this)
    }

    /**
     * inject must run before the deviceparams check, or the field is always null; charList is
     * cleared because the companion list outlives earlier instances and may still hold their
     * fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.linear_about)
        ARouter.getInstance().inject(this)
        initView()
        charList?.clear()
        if (deviceparams != null) {
            openBleNotify(true)
        }
    }

    /**
     * Sets up the navigation bar and click targets, then starts the company lookup; views must be
     * bound here before handler case 5 or onClick uses them.
     */
    private fun initView() {
        val statusBar: HiNavigationBar = findViewById(R.id.custom_aboutnav)
        val tv_version = findViewById<View>(R.id.tv_version) as TextView

        tv_version.setText("Version  1.1.2")
        statusBar.setBackgroundColor(HiRes.getColor(R.color.white))
        val statusBarTitle = getString(org.devio.`as`.proj.biz_login.R.string.str_setting_aboutus)
        statusBar.setTitle(statusBarTitle)
        statusBar.setTitleColor(HiRes.getColor(R.color.black))
        statusBar
            .addLeftImageView(
                resources.getDrawable(R.mipmap.nav_back),
                R.id.nav_bar_title
            )
            .setOnClickListener {
                finish()
            }

        //用户使用协议
        relative_sharereport = findViewById(R.id.relative_sharereport)
        //用户隐私政策
        relative_userhead = findViewById(R.id.realtive_userhead)
        // 官网
        relative_officalwebsite = findViewById(R.id.relative_officalwebsite)

        moments_text = findViewById(R.id.moments_text)
        card_text = findViewById(R.id.card_text)
        relative_question = findViewById(R.id.relative_question)

        relative_sharereport!!.setOnClickListener(this)
        relative_userhead!!.setOnClickListener(this)
        relative_officalwebsite!!.setOnClickListener(this)
        relative_question!!.setOnClickListener(this)
        var begin_time = Date()

        // Stored name is uppercased so that later containment checks against customer names ignore
        // case.
        devicename = DataStoreUtils.getSyncData<String>("bk_device_name", "") as String
        devicename = devicename.toUpperCase()
        // With a known device, cached company values from an earlier lookup are used at once, so
        // the website link works even if the request fails; the website falls back to a default
        // URL.
        if ("" != devicename) {
            officewebsite = DataStoreUtils.getSyncData<String>("aboutwebsite1", "http://www.company.example") as String
            chinaname = DataStoreUtils.getSyncData<String>("aboutwebsite3", "") as String
            englishname = DataStoreUtils.getSyncData<String>("aboutwebsite4", "") as String
            companyurl = DataStoreUtils.getSyncData<String>("aboutwebsite5", companyurl) as String
        }
        val datastr = DataStoreUtils.getSyncData<String>("aboutwebsite1", "") as String
            // The sign is the lowercase MD5 of the key string wrapped around the current
            // millisecond time, so each request carries a fresh posttime and a matching sign.
            var posttime = System.currentTimeMillis().toString()
            var data = "YOUR_SIGN_KEY" + posttime + "YOUR_SIGN_KEY"
            var sign = SDcardUtils.getMd5Value(data).toLowerCase()

            var tongyi = DataStoreUtils.getSyncData<Int>("tongyi2", 0) as Int
            var machineCode = SDcardUtils.getUniquePsuedoID(this@AboutActivity)

            // Form fields: the timestamp and sign, the platform, a device identifier from
            // SDcardUtils and the fixed app version.
            val builder = FormBody.Builder()
                .add("posttime", posttime)
                .add("sign", sign)
                .add("platforms", "android")
                .add("machineCode", machineCode)
                .add("appver", "1.1.2")
            val client = OkHttpClient()
            val request = Request.Builder()
                .url(ApiFactory.getHTTP_FANKUI_URL() + "/kmonitor/customer.php")
                .post(builder.build())
                .build()
            // enqueue runs the callbacks on an OkHttp worker thread, so the results reach the
            // views only through handler message 5; onFailure does nothing, and the cached values
            // stay in place.
            client!!.newCall(request).enqueue(object : okhttp3.Callback{
                override fun onResponse(call: okhttp3.Call, response: Response) {
                if (response!!.isSuccessful) {
                    var responsestr = response.body?.string() ?: return
                    val convert = GsonConvert()
                    var hiResponse =
                        convert.convert(responsestr, CompanyData::class.java)
                    // Only code 100 with a non-null rawData is parsed; any other reply leaves the
                    // fields unchanged.
                    if (hiResponse!!.code == 100 && hiResponse!!.rawData != null) {
                        var data = hiResponse.data as CompanyData
                        var customdata = data.custom
                        var custodataSize = customdata!!.size
                        var index = 0
                        while (index < custodataSize) {
                            val elementcar = customdata.get(index)
                            // Matching is by containment after uppercasing both sides, e.g. device
                            // "XY-2041" matches blename "xy"; an empty blename matches any device
                            // name.
                            if (devicename.toUpperCase().contains(elementcar.blename.toUpperCase())) {
                                officewebsite = elementcar.officialwebsite
                                usermanlurl = elementcar.manual
                                chinaname = elementcar.cname
                                englishname = elementcar.ename
                                // The logo URL has one storage host swapped for another before it
                                // is used and cached.
                                companyurl = elementcar.logo.replace(
                                    "car-diagnostic-app.oss-accelerate.aliyuncs.com",
                                    "car-diagnostic-app.oss-us-east-1.aliyuncs.com",
                                    false
                                )

                                // All five values are written back under the same keys initView
                                // reads, so the next visit starts with this match.
                                DataStoreUtils.putSyncData("aboutwebsite1", officewebsite)
                                DataStoreUtils.putSyncData("aboutwebsite2", usermanlurl)
                                DataStoreUtils.putSyncData("aboutwebsite3", chinaname)
                                DataStoreUtils.putSyncData("aboutwebsite4", englishname)
                                DataStoreUtils.putSyncData("aboutwebsite5", companyurl)
                                // Only the first matching entry is used; with no match, no message
                                // is posted and nothing is shown.
                                handler.sendEmptyMessage(5)
                                break

                            }
                            index++
                        }
                    }
                }
            }

                override fun onFailure(call: okhttp3.Call, e: IOException) {

                }
            })
    }

    private fun initData() {

    }

    /**
     * Logo URL; while empty, handler case 5 skips loading the image.
     */
    var companyurl: String = ""

    //官网地址
    var officewebsite: String = ""

    //用户手册链接
    var usermanlurl: String = ""

    //中文简称
    var chinaname: String = ""

    //英文简称
    var englishname: String = ""

    /**
     * Uppercased device name from storage; an empty value skips the cached company fields but
     * still sends the request.
     */
    var devicename: String = ""
    override fun onClick(view: View) {
        when (view.id) {
            // Opens the web page route with whatever officewebsite holds now: cached, default or
            // freshly fetched.
            R.id.relative_officalwebsite -> {
                //官网
                ARouter.getInstance().build("/telbenex/officalwebsite")
                    .withString("navtitile", getString(R.string.str_offical_website))
                    .withString("filepath", officewebsite)
                    .navigation()
            }
            // Manual update check: the loading dialog shows first and is dismissed in both
            // onSuccess and onFailed.
            R.id.relative_question -> {
                manager?.getmLoadingDialog()?.setHintMsg(getString(org.devio.`as`.proj.biz_login.R.string.ble_gujian_gengxin))
                manager?.getmLoadingDialog()?.setOnTouchOutside(true)
                if (manager != null)
                    manager!!.show(this@AboutActivity.fragmentManager)
                val capptver = "1.1.2"
                val posttime = System.currentTimeMillis().toString()
                val data = "YOUR_SIGN_KEY" + posttime + "YOUR_SIGN_KEY"
                var sign = SDcardUtils.getMd5Value(data).toLowerCase()


                // Sends the same kind of timestamp and sign as the company request, with the fixed
                // app version and platform.
                ApiFactory.create2(VersionVersionApi::class.java).request(posttime, sign, capptver, "android").enqueue(object : HiCallback<Data?> {
                    override fun onSuccess(response: HiResponse<Data?>) {
                        if (manager != null)
                            manager!!.dismiss()
                        if (response.rawData != null) {
                            val resultcode = response.code
                            if (100 == resultcode) {
                                try {
                                    val data = response.data
                                    val newver = data?.getNewver()
                                    // Versions compare as integers with the dots removed, e.g.
                                    // "1.1.2" gives 112 and a server "1.2.0" gives 120, so message
                                    // 10 is posted; a version that fails to parse is caught and
                                    // ignored.
                                    val myversion = capptver.replace(".", "")
                                    if (!newver.isNullOrEmpty()) {
                                        if (myversion.toInt() < newver.replace(".", "").toInt()) {
                                            val msg: Message = handler.obtainMessage();
                                            msg.obj = newver
                                            msg.what = 10
                                            handler.sendMessage(msg)
                                        }
                                    }
                                } catch (e: java.lang.Exception) {
                                }
                            }
                        }
                    }

                    override fun onFailed(throwable: Throwable) {
                        if (manager != null)
                            manager!!.dismiss()
                    }
                })
            }
            R.id.relative_sharereport -> {
                var filepath = "file:///android_asset/useragreement.html"
                // Chinese locales get the bundled Chinese page, and every other language gets the
                // English one; the page title comes from the visible label text.
                if (!isZh(this@AboutActivity)) {
                    filepath = "file:///android_asset/useragreement_en.html"
                }
                ARouter.getInstance().build("/telbenex/officalwebsite")
                    .withString("navtitile", moments_text!!.text.toString())
                    .withString("filepath", filepath)
                    .navigation()
            }
            R.id.realtive_userhead -> {
                var filepath = "file:///android_asset/privacypolicy.html"
                if (!isZh(this@AboutActivity)) {
                    filepath = "file:///android_asset/privacypolicy_en.html"
                }
                ARouter.getInstance().build("/telbenex/officalwebsite")
                    .withString("navtitile", card_text!!.text.toString())
                    .withString("filepath", filepath)
                    .navigation()
            }
        }
    }
    /**
     * Reads the language of the configuration locale, e.g. "zh" gives true and "en" gives false.
     */
    fun isZh(context: Context): Boolean {
        val locale = context.resources.configuration.locale
        val language = locale.language
        return language.endsWith("zh")
    }
    companion object{
        /**
         * Shared by every instance and never set to null here; a CopyOnWriteArrayList lets
         * Bluetooth callbacks add fragments while other code reads or clears the list.
         */
        var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()
    }
    /**
     * Runs once notifications are enabled and writes the "0201" command string with the write
     * UUID; deviceparams is non-null here because only openBleNotify, which checks it, registers
     * this callback.
     */
    override fun notifySuccess() {
        Log.i("data", "success666=")
        SendDataUtils.writeSendDataNew(
            deviceparams!!.getmDevice(),
            deviceparams!!.getmServiceUuid(),
            deviceparams!!.getmWriteUUID(),
            "0201",
            "",
            this
        )
    }

    /**
     * The rest of the callback interface is unused here: a failed notify setup or write gives no
     * message.
     */
    override fun notifyFailure() {
    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail() {
    }

    /**
     * Each notification is added to charList as hex, and the joined string is checked again after
     * every addition, so a frame may arrive in several pieces.
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        charList?.add(HexUtil.formatHexString(data, false))
        if (charList != null && charList!!.size > 0) {
            var charlistString = ArrayToStringUtils.getCharlistString(charList)
             Log.i("data", "connectSftr2====" + charlistString)
            if (!charlistString.isNullOrEmpty()) {
                // A buffer that starts with eight zeros is cleared, but the local string built
                // before the clear is still parsed below.
                if (charlistString.startsWith("00000000")) {
                    charList!!.clear()
                }
            }

            // The frame is read up to index 52 (payload plus CRC)
            if (!charlistString.isNullOrEmpty() && charlistString.endsWith("0d0a") &&
                charlistString.length >= 52
            ) {
                // Example with 56 characters: 0–7 lead-in, 8–11 the type "4201", 12–47 an 18-byte
                // payload, 48–51 the CRC, 52–55 "0d0a"; the CRC is computed over characters 0–47.
                var head4 = charlistString.substring(8, 12)
                var rawdatatemp = charlistString.substring(12, 48)
                var rawdata = HexUtil.hexStringToString2(rawdatatemp)
                var lastCrcCode = charlistString.substring(48, 52)
                var crcData = charlistString.substring(0, 48)
                var crcCode = "${HexUtil.getCrcString(crcData)}"
                // Only type "4201" frames whose computed CRC matches the received one reach the
                // screen, through handler message 1; the buffer is not cleared here.
                if ("4201" == head4) {
                    if (lastCrcCode.equals(crcCode)) {
                        val msg: Message = handler.obtainMessage()
                        msg.what = 1
                        msg.obj = rawdata
                        handler.sendMessage(msg)
                    }
                }
            }
        }
    }


}
