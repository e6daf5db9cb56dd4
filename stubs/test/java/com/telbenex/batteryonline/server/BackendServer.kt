// Stand-in for the vendor's HTTP server, which cannot be had: it serves the endpoints the app
// calls (ConstAct's URLs, the firmware files, customer.php) on 127.0.0.1 and answers each request
// from its own state: the newest app version, per tester model the newest firmware and its file,
// the feedback received, and the company's fields.
package com.telbenex.batteryonline.server

import com.google.gson.Gson
import com.telbenex.batteryonline.ConstAct
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.devio.`as`.proj.common.http.ApiFactory
import java.net.InetAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Collections

class BackendServer {
    class Firmware(val name: String, val version: String, val file: ByteArray) {
        val fileName get() = "${name}_$version.rom"
    }

    /** The newest app version. */
    @Volatile var appVersion = "1.1.2"
    /** Per tester model as the app sends it ("1" BK100, "2" BK200, "3" KW700). */
    val firmware: MutableMap<String, Firmware> = Collections.synchronizedMap(HashMap())
    /** The feedback forms received, as their fields. */
    val feedback: MutableList<Map<String, String>> = Collections.synchronizedList(ArrayList())
    /** The company's entries (blename, cname, ename, logo, officialwebsite, manual). */
    val customers: MutableList<Map<String, String>> = Collections.synchronizedList(ArrayList())
    @Volatile var companyUpdate = "0"
    @Volatile var companyVer = "1"

    private val gson = Gson()
    private val server = MockWebServer()
    lateinit var baseUrl: String
        private set

    /** Starts on a free port of 127.0.0.1 and points the app (ApiFactory) at it. */
    fun start(): BackendServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        baseUrl = "http://127.0.0.1:${server.port}"
        System.setProperty(ApiFactory.SERVER_PROPERTY, baseUrl)
        return this
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: ""
        if (request.method == "GET" && path.startsWith("/firmware/")) {
            val fw = firmware.values.firstOrNull { path == "/firmware/${it.fileName}" }
                ?: return MockResponse().setResponseCode(404)
            return MockResponse().setBody(Buffer().write(fw.file))
        }
        if (request.method != "POST") return MockResponse().setResponseCode(405)
        val form = form(request.body.readUtf8())
        return when (path) {
            ConstAct.REQUESTVERSIONURL -> {
                val fw = firmware[form["shorts"]]
                if (fw == null) json(101, "no firmware for this model")
                else json(100, "data" to mapOf("newver" to fw.version, "url" to "$baseUrl/firmware/${fw.fileName}", "md5" to md5(fw.file)))
            }
            ConstAct.OTAURL -> {
                val fw = firmware[form["shorts"]]
                if (fw == null) json(404, "no firmware for this model")
                else json(200, "body" to mapOf("name" to fw.name, "version" to fw.version, "url" to "$baseUrl/firmware/${fw.fileName}"))
            }
            ConstAct.VERSIONURL -> json(100, "data" to mapOf("newver" to appVersion))
            ConstAct.FANKUIURL -> {
                if (form["email"].isNullOrBlank() || form["question"].isNullOrBlank()) json(101, "email and question needed")
                else {
                    feedback.add(form)
                    json(100, "data" to emptyMap<String, String>())
                }
            }
            "/kmonitor/customer.php" ->
                json(100, "data" to mapOf("custom" to ArrayList(customers), "update" to companyUpdate, "ver" to companyVer))
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun json(code: Int, msg: String) = json(code, "msg" to msg)

    private fun json(code: Int, field: Pair<String, Any>) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(mapOf("code" to code, field)))

    private fun form(body: String): Map<String, String> =
        body.split("&").filter { it.contains("=") }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

    private fun md5(bytes: ByteArray) =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
