/*
 * Builds FishnetCountry values, either from a bare name with id -1 and null codes, or from a
 * country JSON object.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.fishnet.model.FishnetCountry
import ag.sportradar.sdk.fishnet.request.getString
import com.google.gson.JsonObject

object CountryParser {

    /**
     * Creates a new Country
     *
     * @param name - name of the country
     * @return FishnetCountry
     */
    fun createCountry(name: String): FishnetCountry =
        FishnetCountry(-1, name, null, null, null)

    /**
     * _id and name must be present; the two-letter code uses as2 and falls back to a2 when that
     * yields null, while continent and a3 may be null.
     */
    fun mapToCountry(obj: JsonObject) =
        FishnetCountry(
            obj["_id"].asLong,
            obj["name"].asString,
            obj.getString("continent"),
            obj.getString("as2") ?: obj.getString("a2"),
            obj.getString("a3")
        )
}
