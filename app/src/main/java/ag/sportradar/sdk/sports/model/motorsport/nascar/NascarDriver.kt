package ag.sportradar.sdk.sports.model.motorsport.nascar

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver

/**
 * Nascar driver with the team he drives for.
 */
interface NascarDriver : MotorsportDriver {
    val team: NascarTeam?
    val teamCountry: Country?
}
