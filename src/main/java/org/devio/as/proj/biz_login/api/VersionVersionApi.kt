/*
 * Retrofit declaration of the app version request, posted form-encoded to ConstAct.VERSIONURL.
 */
package org.devio.`as`.proj.biz_login.api

import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.api.Data
import org.devio.hi.library.restful.HiCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The newest version of the app. */
interface VersionVersionApi {
    /**
     * Through ApiFactory's adapter, the raw type Data of HiCall<Data?> is the type GsonConvert
     * reads the answer into.
     */
    @FormUrlEncoded
    @POST(ConstAct.VERSIONURL)
    fun request(
        @Field("posttime") posttime: String,
        @Field("sign") sign: String,
        @Field("appver") appver: String,
        @Field("platforms") platform: String
    ): HiCall<Data?>
}
