package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.sports.model.motorsport.Driver

/**
 * Cycling rider with the team he rides for.
 */
interface CyclingRider : Driver {
    val team: CyclingTeam?
    val teamCountry: Country?
}
