package tech.galvatix.player.statistic.data.repository.impl

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import tech.galvatix.player.statistic.data.repository.StatisticRepository

/**
 * Sends one statistic call: the resolved url with the resolved body, by the given HTTP method
 * (GET when none is given; a GET or HEAD carries no body). Answers and failures are not used.
 */
internal class StatisticRepositoryImpl(private val httpClient: OkHttpClient) : StatisticRepository {

    override fun callStatistic(pairUrlBody: Pair<String, String>, method: String?) {
        val (url, body) = pairUrlBody
        val httpMethod = method?.uppercase() ?: "GET"
        val requestBody = if (httpMethod == "GET" || httpMethod == "HEAD") {
            null
        } else {
            body.toRequestBody(JSON_TYPE.toMediaTypeOrNull())
        }
        val request = try {
            Request.Builder().url(url).method(httpMethod, requestBody).build()
        } catch (e: IllegalArgumentException) {
            // A template that resolves to no valid url sends nothing.
            return
        }
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = Unit

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }

    private companion object {
        const val JSON_TYPE = "application/json; charset=utf-8"
    }
}
