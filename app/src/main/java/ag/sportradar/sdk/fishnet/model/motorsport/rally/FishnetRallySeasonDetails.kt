/*
 * Mutable container for a rally season's drivers, their statistics and its stages; every property
 * starts null until assigned.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.rally

import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatistics
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyRaceStage
import ag.sportradar.sdk.sports.model.motorsport.rally.RallySeasonDetails

class FishnetRallySeasonDetails : RallySeasonDetails {
    /**
     * Statistics here use the general MotorsportStatistics type, unlike the rally-specific lists
     * in race and stage details.
     */
    override var driverStatistics: Map<RallyDriver, List<MotorsportStatistics>>? = null
    override var drivers: List<RallyDriver>? = null
    override var stages: List<RallyRaceStage>? = null
}
