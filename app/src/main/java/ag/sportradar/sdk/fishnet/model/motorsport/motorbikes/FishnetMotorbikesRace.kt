/*
 * Open, mutable model of a single motorbike race that covers its schedule, circuit, weather,
 * scores, entrants, winner, type, status, timing and lap counts. Because the class is open, it can
 * be subclassed to add fields. The competitor list and the statistics map start empty, while most
 * other references start null.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.motorbikes

import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.sports.model.motorsport.Circuit
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceType
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatus
import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.RaceWeatherInfo
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRace
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRaceStatistics

import java.util.Calendar

open class FishnetMotorbikesRace : MotorbikesRace {
    override var id: Long = -1L
    override var name: String = ""
    override var startTime: Calendar? = null
    override var circuit: Circuit? = null
    override var weatherInfo: RaceWeatherInfo? = null
    override var raceScores: RaceScore<MotorbikesDriver>? = null
    /**
     * Starts as an empty list rather than null, so callers can iterate competitors without a null
     * check.
     */
    override var competitors: List<MotorbikesDriver> = emptyList()
    override var winner: MotorbikesDriver? = null
    override var type: MotorsportRaceType? = null
    override var status: MotorsportStatus? = null
    /**
     * Declared nullable yet defaults to an empty map, so null appears here only if a caller
     * assigns it.
     */
    override var driverStatistics: Map<MotorbikesDriver, List<MotorbikesDriverStatistics>>? = mapOf()
    override var time: CountingContestTime? = null
    override var laps: MotorbikesRaceStatistics? = null
    override var lapsCompleted: MotorbikesRaceStatistics? = null
}
