/*
 * A mutable NASCAR race model whose properties are assigned one by one after construction. It
 * links a race to its drivers, winner, scores, per-driver statistics, status and timing.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.nascar

import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceType
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatus
import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriver
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.nascar.NascarRace

import java.util.Calendar

internal class FishnetNascarRace : NascarRace {
    override var id: Long = -1L
    override var name: String = ""
    override var winner: NascarDriver? = null
    /**
     * It starts as an empty list, not null, so callers can iterate it before any drivers are set.
     */
    override var competitors: List<NascarDriver> = emptyList()
    override var startTime: Calendar? = null
    override var status: MotorsportStatus? = null
    override var time: CountingContestTime? = null
    override var raceScores: RaceScore<NascarDriver>? = null
    /**
     * It defaults to an empty map rather than null, unlike the other nullable fields, though null
     * can still be assigned later.
     */
    override var driverStatistics: Map<NascarDriver, List<NascarDriverStatistics>>? = emptyMap()
    override var type: MotorsportRaceType? = null
}
