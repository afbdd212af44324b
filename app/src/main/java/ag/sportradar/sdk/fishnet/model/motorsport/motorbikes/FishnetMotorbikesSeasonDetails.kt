/*
 * Holds a season's loaded details as mutable nullable properties: teams, drivers, stages, and
 * statistics per team and per driver. Every property starts null until the object's builder sets
 * it.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.motorbikes

import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRaceStage
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesSeasonDetails
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeam
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesTeamStatistics

internal class FishnetMotorbikesSeasonDetails: MotorbikesSeasonDetails {
    override var teams: List<MotorbikesTeam>? = null
    override var drivers: List<MotorbikesDriver>? = null
    override var stages: List<MotorbikesRaceStage>? = null
    /**
     * Statistics are keyed by team and driver objects, so lookups depend on those types' equals
     * and hashCode, and each key maps to a list.
     */
    override var teamStatistics: Map<MotorbikesTeam, List<MotorbikesTeamStatistics>>? = null
    override var driverStatistics: Map<MotorbikesDriver, List<MotorbikesDriverStatistics>>? = null
}
