/*
 * Logs the settings section of one specific settings-search response without using up the body
 * that the app reads later. The request goes ahead first. Then, only for URLs that match, the
 * whole body is buffered, a copy is parsed as JSON and the general.settings object is logged
 * without its account_removal key. Any failure is swallowed, and the original response is always
 * returned.
 */
package biz.cylevik.winline.data.network.downloads

import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        response.body?.run {

            try {
                val url = request.url.toString()
                if (url.contains("settings/search?id_project=11")) {
                    val source = source()
                    // Requesting Long.MAX_VALUE buffers the entire body, and reading a clone of
                    // that buffer leaves the bytes in place for the downstream reader.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer

                    val charset = contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    val builder = StringBuilder()
                    builder.append(buffer.clone().readString(charset))
                    val json = builder.toString()
                        val jsonObject = JSONObject(json).getJSONObject("general").getJSONObject("settings")
                        jsonObject.remove("account_removal")
                        val clearedSettings = jsonObject.toString().replace("\\", "")
                        LogsUtils.log("Load from: ${request.url} settings.json: $clearedSettings")
                }

            } catch (e: Exception) {
            }

        }
        return response
    }
}
