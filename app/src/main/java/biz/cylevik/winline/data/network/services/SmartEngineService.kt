package biz.cylevik.winline.data.network.services

import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The passport engine files: its settings JSON and the recognition bundle. The Single download
 * names itself in the download-identifier header, so DownloadProgressInterceptor reports its
 * progress.
 */
interface SmartEngineService {

    @GET
    fun loadSettings(@Url url: String): Single<JsonObject>

    @Streaming
    @GET
    suspend fun loadBundleConfig(@Url url: String): ResponseBody

    @Streaming
    @GET
    fun loadBundleConfigSingle(
        @Header(DOWNLOAD_IDENTIFIER_HEADER) fileIdentifier: String,
        @Url url: String
    ): Single<ResponseBody>

    companion object {
        /** DownloadProgressInterceptor.DOWNLOAD_IDENTIFIER_HEADER */
        const val DOWNLOAD_IDENTIFIER_HEADER = "download-identifier"
    }
}
