package org.devio.`as`.proj.biz_login.api

import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.api.Data
import org.devio.hi.library.restful.HiCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The tester's firmware on the server. shorts is the tester model (1 BK100, 2 BK200, 3 KW700) and
 * iapversion the firmware it has now.
 */
interface OtaVersionApi {
    /** The newest firmware version of the model, with its file's address and MD5 (code 100). */
    @FormUrlEncoded
    @POST(ConstAct.REQUESTVERSIONURL)
    fun request(
        @Field("fileNumber") fileNumber: String,
        @Field("sign") sign: String,
        @Field("otaversion") otaversion: String,
        @Field("hardwarevers") hardwarevers: String,
        @Field("shorts") shorts: String,
        @Field("iapversion") iapversion: String
    ): HiCall<Data>

    /** The same question for the OTA update; the answer comes as the JSON text itself (code 200, body name/version/url). */
    @FormUrlEncoded
    @POST(ConstAct.OTAURL)
    fun requestOta(
        @Field("fileNumber") fileNumber: String,
        @Field("sign") sign: String,
        @Field("otaversion") otaversion: String,
        @Field("hardwarevers") hardwarevers: String,
        @Field("shorts") shorts: String,
        @Field("iapversion") iapversion: String
    ): HiCall<String>
}
