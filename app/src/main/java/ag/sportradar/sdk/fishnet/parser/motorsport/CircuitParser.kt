/*
 * Turns one circuit JSON object into a FishnetCircuit, reading each field by key and converting
 * numeric text with toIntOrNull or toFloatOrNull, so a malformed number becomes null instead of
 * failing.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.fishnet.model.motorsport.FishnetCircuit
import ag.sportradar.sdk.fishnet.parser.CountryParser
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.sports.model.motorsport.Circuit
import com.google.gson.JsonObject

object CircuitParser {
    fun mapToCircuit(obj: JsonObject): Circuit {
        // Coordinates arrive as one comma-separated string, so "47.2,8.5" gives latitude 47.2 and
        // longitude 8.5.
        val coordinates = obj.getString("googlecoords")?.split(",")

        return FishnetCircuit().apply {
            // _id is read without a null check, so a missing key makes asLong throw instead of
            // giving null.
            id = obj["_id"].asLong
            name = obj.optString("name")
            description = obj.optString("description")
            debutYear = obj.getString("debut")?.toIntOrNull()
            length = obj.getString("length")?.toIntOrNull()
            laps = obj.getString("laps")?.toIntOrNull()
            url = obj.getString("url")
            leftCurves = obj.getString("curvesleft")?.toIntOrNull()
            rightCurves = obj.getString("curvesright")?.toIntOrNull()
            latitude = (coordinates?.getOrNull(0))?.toFloatOrNull()
            longitude = (coordinates?.getOrNull(1))?.toFloatOrNull()
            city = obj.optString("city")
            // Country comes from the first source present: a country object, then a cc object,
            // then a plain country string passed to createCountry.
            country = obj.optJsonObject("country")?.let { CountryParser.mapToCountry(it) }
                ?: obj.optJsonObject("cc")?.let { CountryParser.mapToCountry(it) }
                ?: obj.getString("country")?.let { CountryParser.createCountry(it) }
        }
    }
}
