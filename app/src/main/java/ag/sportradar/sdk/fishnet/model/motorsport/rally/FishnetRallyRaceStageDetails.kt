/*
 * Mutable container for a rally stage's drivers, per-driver statistics, races and stage scores,
 * filled after construction.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.rally

import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyRace
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyRaceStageDetails

class FishnetRallyRaceStageDetails : RallyRaceStageDetails {
    override var driverStatistics: Map<RallyDriver, List<RallyDriverStatistics>>? = null
    override var drivers: List<RallyDriver>? = null
    /**
     * Only races starts as an empty list; the other properties stay null until assigned.
     */
    override var races: List<RallyRace>? = listOf()
    override var stageScores: RaceScore<RallyDriver>? = null
}
