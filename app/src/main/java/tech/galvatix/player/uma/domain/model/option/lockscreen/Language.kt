/*
 * Holds one language's text for the lock screen: a language code, title, description and an
 * optional link title. Gson maps each field by its serialized JSON key.
 */
package tech.galvatix.player.uma.domain.model.option.lockscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Language (
        @field:Expose
        @field:SerializedName("lang")
        val lang: String?,
        @field:Expose
        @field:SerializedName("title")
        val title: String?,
        @field:Expose
        @field:SerializedName("description")
        val description: String?,
        @field:Expose
        @field:SerializedName("url_title")
        val urlTitle: String? = null
)
