/*
 * Gson model of a message, with checks that decide whether it is shown and to which session state
 * it applies.
 */
package biz.cylevik.winline.data.network.responses.app.settings

import com.google.gson.annotations.SerializedName

class Message(
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("event") val event: String?,
    @SerializedName("active") val active: Boolean?
) {


    /**
     * A null active value counts as false, and title and text must both hold non-blank text.
     */
    fun isValid(): Boolean {
        return !title.isNullOrBlank() && !text.isNullOrBlank() && active == true
    }

    fun isForAuth(): Boolean {
        return event == "login"
    }

    fun isForNotAuth(): Boolean {
        return event == "load_without_login"
    }
}
