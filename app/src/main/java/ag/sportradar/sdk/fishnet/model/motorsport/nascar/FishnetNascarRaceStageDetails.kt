/*
 * A mutable container for one NASCAR stage's drivers, stage scores, races and per-driver
 * statistics, filled in after construction.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.nascar

import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarRace
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarRaceStageDetails

internal class FishnetNascarRaceStageDetails : NascarRaceStageDetails {
    override var driverStatistics: Map<NascarDriver, List<NascarDriverStatistics>>? = null
    override var drivers: List<NascarDriver>? = null
    override var stageScores: RaceScore<NascarDriver>? = null
    /**
     * Only races defaults to an empty list, and the other fields start null, so readers must
     * handle null for them.
     */
    override var races: List<NascarRace>? = emptyList()
}
