/*
 * Retrofit service with one GET to an absolute URL, overriding any base URL, returning the
 * unparsed body.
 */
package biz.cylevik.winline.data.network.services

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET

interface CashBackService {

    @GET("https://m.bookmaker.example/api/v2/settings/search?id_project=11")
    fun getNotVerifiedHistoryError(): Single<ResponseBody>

}
