package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.responses.video.MarketsAndPresetsResponse
import biz.cylevik.winline.data.network.responses.video.MaxLineVideoResponse
import biz.cylevik.winline.data.network.responses.video.PerformSourceResponse
import biz.cylevik.winline.data.network.responses.video.UnasSourceResponse
import biz.cylevik.winline.data.network.responses.video.UrlOkkoResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.HashMap

/**
 * Video stream addresses: VideoRepository asks the token endpoint of each video source for the
 * address to play. Free-form JSON answers come as maps; the UNAS answer is XML.
 */
interface VideoService {

    @GET
    fun loadVideoSourceUrl(@Url url: String): Single<HashMap<String, Any>>

    @GET
    fun loadVideoSourceUrlForUNAS(@Url url: String): Single<UnasSourceResponse>

    @GET
    fun loadVideoUrlForOkko(@Url url: String): Single<UrlOkkoResponse>

    @GET
    fun loadVideoUrlForRPL(@Url url: String): Single<HashMap<String, Any>>

    @GET
    fun loadVideoUrlForLiveSport(@Url url: String): Single<ResponseBody>

    @GET
    fun loadVideoUrlForMaxLine(@Url url: String): Single<MaxLineVideoResponse>

    @GET
    fun loadVideoUrlForPerformSource(@Url url: String): Single<List<PerformSourceResponse>>

    @GET
    fun getListMarketsAndPresets(
        @Url url: String,
        @Query("sportId") sportId: Int,
        @Query("countryId") countryId: Int,
        @Query("champId") champId: Int,
        @Query("eventId") eventId: Int
    ): Single<MarketsAndPresetsResponse>
}
