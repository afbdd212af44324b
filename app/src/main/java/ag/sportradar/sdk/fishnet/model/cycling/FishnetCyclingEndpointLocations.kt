/*
 * Mutable holder for departure and arrival cities, which start empty, and an optional distance,
 * which stays null until assigned.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.sports.model.cycling.CyclingDistance
import ag.sportradar.sdk.sports.model.cycling.CyclingEndpointLocations

class FishnetCyclingEndpointLocations : CyclingEndpointLocations {
    override var arrivalCity: String = ""
    override var departureCity: String = ""
    override var distance: CyclingDistance? = null
}
