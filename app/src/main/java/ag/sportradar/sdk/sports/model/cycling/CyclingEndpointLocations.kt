/*
 * Describes where a race or stage starts and ends, with an optional distance.
 */
package ag.sportradar.sdk.sports.model.cycling

interface CyclingEndpointLocations {
    val departureCity: String
    val arrivalCity: String
    val distance: CyclingDistance?
}
