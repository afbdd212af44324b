/*
 * Reads a stadium JSON object into an anonymous Stadium whose values are all fixed at creation.
 * Country details come from top-level keys first and fall back to the nested "cc" object when a
 * top-level lookup gives null.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.Stadium
import ag.sportradar.sdk.fishnet.model.FishnetCountry
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optInt
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.optString

import com.google.gson.JsonObject

internal object StadiumParser {

    /**
     * Each property is initialized once, when the object expression is built, so later changes to
     * obj do not show up in the returned Stadium.
     */
    fun mapToStadium(obj: JsonObject): Stadium = object : Stadium {
        override val id: Long = obj.optLong("_id")
        override val name: String? = obj.optString("name")
        override val city: String? = obj.optString("city")
        // The country exists only if "country" is non-null. Otherwise it is null even when "cc" is
        // present. Its id is 0 when "cc" is missing, and codes are tried as as2, a2, then cc's as2
        // and a2.
        override val country: FishnetCountry? = obj.getString("country")?.let {
            FishnetCountry(
                id = obj.optJsonObject("cc")?.optLong("_id", 0) ?: 0,
                name = it,
                continent = obj.getString("continent")
                    ?: obj.optJsonObject("cc")?.getString("continent"),
                countryCodeStr = obj.getString("as2")
                    ?: obj.getString("a2")
                    ?: obj.optJsonObject("cc")?.getString("as2")
                    ?: obj.optJsonObject("cc")?.getString("a2"),
                countryAbbr = obj.getString("a3")
                    ?: obj.optJsonObject("cc")?.getString("a3")
            )
        }
        override val capacity: Int? = obj.optInt("capacity")
    }
}
