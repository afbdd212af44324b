/*
 * Gson model that holds a single embed URL string.
 */
package biz.cylevik.winline.data.network.responses.video

import com.google.gson.annotations.SerializedName

class UrlOkkoResponse {

    /**
     * Gson fills okkoUrl from the embed key, and other Kotlin code can only read it.
     */
    @SerializedName("embed")
    var okkoUrl: String? = null
        private set
}
