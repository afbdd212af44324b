/*
 * Builds a cycling stage's departure city, arrival city and distance from three optional JSON
 * objects. A missing object or field becomes an empty string, or -1 for the distance amount.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingDistance
import ag.sportradar.sdk.fishnet.model.cycling.FishnetCyclingEndpointLocations
import ag.sportradar.sdk.fishnet.request.optString
import ag.sportradar.sdk.sports.model.cycling.CyclingDistance
import ag.sportradar.sdk.sports.model.cycling.CyclingEndpointLocations

import com.google.gson.JsonObject

internal object LocationParser {

    fun mapToEndpointLocations(
        departureCity: JsonObject?,
        arrivalCity: JsonObject?,
        dist: JsonObject?
    ): CyclingEndpointLocations {
        val distanceName: String? = dist?.optString("name")
        val distanceValue: String? = dist?.optString("value")
        // value is "<amount>_<unit>"
        val result: List<String>? = distanceValue?.split("_")
        val distance = FishnetCyclingDistance()

        distance.name = distanceName ?: ""
        // For example, "180.5_km" splits into ["180.5", "km"] and gives 180.5. A non-numeric
        // amount or a null dist gives -1.
        distance.distance = result?.firstOrNull()?.toFloatOrNull() ?: -1F
        // A value with no underscore comes back as a single element, so "42" sets both the amount
        // and the unit from that one string.
        distance.unit = result?.lastOrNull() ?: ""

        val locations = FishnetCyclingEndpointLocations()
        locations.departureCity = departureCity?.optString("value") ?: ""
        locations.arrivalCity = arrivalCity?.optString("value") ?: ""
        locations.distance = distance

        return locations
    }

}
