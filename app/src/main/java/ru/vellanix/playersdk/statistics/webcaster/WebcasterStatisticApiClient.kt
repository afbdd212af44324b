/*
 * Posts Webcaster statistics URL-form-encoded by turning the arguments into named form fields and
 * sending them to the parsed URL through the shared HTTP helper.
 */
package ru.vellanix.playersdk.statistics.webcaster

import java.net.URL
import ru.vellanix.playersdk.statistics.HttpRequestHelper

internal class WebcasterStatisticApiClient(private val httpRequestHelper: HttpRequestHelper) {

    internal suspend fun sendWebcasterStatistics(
        url: String?,
        provider: String?,
        uid: String?,
        socialId: String?,
        appId: String?,
        minutes: String?,
        ticket: String?,
        sign: String?,
        exp: String?,
        outerId: String?
    ) {
        // Keys are the wire field names, with minutes sent as m; null values are kept in the map
        // as given.
        val map = mapOf(
            "provider" to provider,
            "uid" to uid,
            "social_id" to socialId,
            "app_id" to appId,
            "m" to minutes,
            "ticket" to ticket,
            "sign" to sign,
            "exp" to exp,
            "outer_id" to outerId
        )
        // A malformed url makes the URL constructor throw MalformedURLException before any request
        // is made.
        httpRequestHelper.doUrlFormEncodedPostRequest(URL(url), map)
    }
}
