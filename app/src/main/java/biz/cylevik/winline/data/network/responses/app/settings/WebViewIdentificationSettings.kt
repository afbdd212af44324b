/*
 * Settings mapped by Gson from the JSON keys in the annotations; completionPaths and awaitTimeout
 * are declared nullable, while the two query lists are not.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class WebViewIdentificationSettings(
    @SerializedName("completion_paths")
    val completionPaths: List<String>?,
    @SerializedName("query_param")
    val queryParam: List<String>,
    @SerializedName("query_value")
    val queryValue: List<String>,
    @SerializedName("await_timeout")
    val awaitTimeout: Int?
)
