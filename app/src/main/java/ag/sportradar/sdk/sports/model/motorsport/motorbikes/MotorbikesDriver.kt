package ag.sportradar.sdk.sports.model.motorsport.motorbikes

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver

/**
 * Motorbikes rider with the team he rides for.
 */
interface MotorbikesDriver : MotorsportDriver {
    val team: MotorbikesTeam?
    val teamCountry: Country?
}
