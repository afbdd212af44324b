/*
 * Mutable rally race record whose properties are set after construction; it does no loading or
 * derivation, so winner and raceScores are held independently and nothing here keeps them
 * consistent.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.rally

import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceType
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatus
import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriver
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.rally.RallyRace

import java.util.Calendar

class FishnetRallyRace : RallyRace {
    /**
     * Defaults to an empty list rather than null, so an unfilled race reports no competitors.
     */
    override var competitors: List<RallyDriver> = listOf()
    /**
     * Declared nullable but starts as an empty map, so callers may see either an empty map or
     * null.
     */
    override var driverStatistics: Map<RallyDriver, List<RallyDriverStatistics>>? = mapOf()
    override var id = -1L
    override var name = ""
    override var raceScores: RaceScore<RallyDriver>? = null
    override var startTime: Calendar? = null
    override var status: MotorsportStatus? = null
    override var time: CountingContestTime? = null
    override var type: MotorsportRaceType? = null
    override var winner: RallyDriver? = null
}
