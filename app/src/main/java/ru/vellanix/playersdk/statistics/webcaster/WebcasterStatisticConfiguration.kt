/*
 * Holds Webcaster statistics settings; construction throws IllegalArgumentException if uid, appId
 * or url is empty or whitespace-only, while userId may be null.
 */
package ru.vellanix.playersdk.statistics.webcaster

data class WebcasterStatisticConfiguration(
    val uid: String,
    val userId: String?,
    val appId: String,
    val url: String
) {
    init {
        require(uid.isNotBlank()) { "uid must not be blank" }
        require(appId.isNotBlank()) { "appId must not be blank" }
        require(url.isNotBlank()) { "url must not be blank" }
    }
}
