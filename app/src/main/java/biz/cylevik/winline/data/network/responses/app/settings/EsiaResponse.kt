/*
 * Maps the Esia block: an optional redirect URL and three nullable string lists of completion,
 * cancellation and return paths or URLs.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class EsiaResponse(
    @SerializedName("redirect_url")
    val redirectUrl: String?,
    @SerializedName("completion_paths")
    val completionPaths: List<String>?,
    @SerializedName("cancellation_paths")
    val cancellationPaths: List<String>?,
    @SerializedName("return_urls")
    val returnUrls: List<String>?,
)
