/*
 * Retrofit declaration of the feedback request, posted form-encoded to the ConstAct.FANKUIURL
 * path.
 */
package org.devio.`as`.proj.biz_login.api

import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.api.ResponseData
import org.devio.hi.library.restful.HiCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Sends the user's feedback; code 100 means it was received. */
interface FeedbackApi {
    @FormUrlEncoded
    @POST(ConstAct.FANKUIURL)
    fun request(
        @Field("posttime") time: String,
        @Field("sign") token: String,
        @Field("appver") appver: String,
        @Field("platforms") platform: String,
        @Field("email") email: String,
        @Field("question") question: String
    ): HiCall<ResponseData>
}
