/*
 * Holds the strings keyed lang, title, description and url_title as read from JSON. Each may be
 * null, and url_title defaults to null when built in code.
 */
package tech.galvatix.player.uma.domain.model.lockscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Language(

    @Expose
    @SerializedName("lang")
    val lang: String?,

    @Expose
    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    @Expose
    val description: String?,

    @SerializedName("url_title")
    @Expose
    val urlTitle: String? = null
)
