package org.devio.`as`.proj.common.http

import android.os.Looper
import com.telbenex.batteryonline.api.Data
import com.telbenex.batteryonline.server.BackendServer
import com.telbenex.diagnostictool.api.CompanyData
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.biz_login.api.VersionVersionApi
import org.devio.hi.library.restful.HiCall
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest

/** The app's HTTP calls against the stand-in server, as the screens make them (feedback, and the server down,
 * are tested through their screens: SettingsScreensTest, HomeTest). */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {
    private val server = BackendServer().start()
    private val rom = ByteArray(3000) { (it * 7).toByte() }

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty(ApiFactory.SERVER_PROPERTY)
    }

    /** Runs the call and returns what its callback got: a HiResponse or the Throwable. */
    private fun <T> result(call: HiCall<T>): Any {
        var result: Any? = null
        call.enqueue(object : HiCallback<T> {
            override fun onSuccess(response: HiResponse<T>) { result = response }
            override fun onFailed(throwable: Throwable) { result = throwable }
        })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    private fun ota() = ApiFactory.create2(OtaVersionApi::class.java)

    @Test
    fun firmwareCheckGivesTheModelsNewestVersionAndItsFileDownloads() {
        server.firmware["2"] = BackendServer.Firmware("BK200", "1.0.4", rom)

        @Suppress("UNCHECKED_CAST")
        val answer = result(ota().request("1", "s", "1.1.2", "android", "2", "1.0")) as HiResponse<Data>
        assertEquals(100, answer.code)
        assertEquals("1.0.4", answer.data!!.newver)
        assertEquals(MessageDigest.getInstance("MD5").digest(rom).joinToString("") { "%02x".format(it) }, answer.data!!.md5)
        val file = OkHttpClient().newCall(Request.Builder().url(answer.data!!.url).build()).execute().body!!.bytes()
        assertArrayEquals(rom, file)

        // the OTA screen reads the answer as JSON text
        @Suppress("UNCHECKED_CAST")
        val text = (result(ota().requestOta("1", "s", "1.1.2", "android", "2", "1.0")) as HiResponse<String>).data
        val json = JSONObject(text!!)
        assertEquals(200, json.getInt("code"))
        assertEquals("1.0.4", json.getJSONObject("body").getString("version"))
        assertEquals(answer.data!!.url, json.getJSONObject("body").getString("url"))

        // a model the server has no firmware for
        assertNotEquals(100, (result(ota().request("1", "s", "1.1.2", "android", "3", "1.0")) as HiResponse<*>).code)
    }

    @Test
    fun aboutScreenReadsAppVersionAndCompanyFields() {
        server.appVersion = "1.2.0"
        server.customers += mapOf(
            "blename" to "BK200", "cname" to "Cname", "ename" to "Ename", "logo" to "http://logo.example/l.png",
            "officialwebsite" to "http://site.example", "manual" to "http://site.example/manual.pdf"
        )
        @Suppress("UNCHECKED_CAST")
        val version = result(ApiFactory.create2(VersionVersionApi::class.java).request("1", "s", "1.1.2", "android")) as HiResponse<Data?>
        assertEquals("1.2.0", version.data!!.newver)

        // AboutActivity posts customer.php itself and reads the answer through GsonConvert
        val body = FormBody.Builder().add("posttime", "1").add("sign", "s").add("platforms", "android").build()
        val text = OkHttpClient().newCall(
            Request.Builder().url(ApiFactory.getHTTP_FANKUI_URL() + "/kmonitor/customer.php").post(body).build()
        ).execute().body!!.string()
        val company = GsonConvert().convert(text, CompanyData::class.java)
        assertEquals(100, company.code)
        assertEquals("BK200", company.data!!.custom[0].blename)
        assertEquals("http://site.example/manual.pdf", company.data!!.custom[0].manual)
    }

    @Test
    fun anEmptyAnswerReadsAsNoCode100() {
        // AboutActivity converts customer.php's answer on OkHttp's thread, where a throw ends the app
        val empty = GsonConvert().convert("", CompanyData::class.java)
        assertNotEquals(100, empty.code)
        assertEquals("", empty.rawData)
    }
}
