/*
 * Open, mutable Formula One race model holding identity, drivers, lap statistics, scores, timing,
 * status, weather, circuit and winner, all settable after construction. Every property starts at a
 * default (id -1, empty name, empty lists or maps, otherwise null), so readers must cope with an
 * unfilled race.
 */
package ag.sportradar.sdk.fishnet.model.motorsport.formulaone

import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.sports.model.motorsport.Circuit
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceType
import ag.sportradar.sdk.sports.model.motorsport.MotorsportStatus
import ag.sportradar.sdk.sports.model.motorsport.RaceScore
import ag.sportradar.sdk.sports.model.motorsport.RaceWeatherInfo
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRace
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRaceStatistics

import java.util.Calendar

open class FishnetFormulaOneRace : FormulaOneRace {
    override var id: Long = -1

    override var name: String = ""

    override var competitors: List<FormulaOneDriver> = emptyList()

    override var laps: FormulaOneRaceStatistics? = null

    override var lapsCompleted: FormulaOneRaceStatistics? = null

    /**
     * The score carries its own winner, separate from the winner property below; nothing in this
     * class keeps the two in step.
     */
    override var raceScores: RaceScore<FormulaOneDriver>? = null

    override var startTime: Calendar? = null

    override var status: MotorsportStatus? = null

    override var time: CountingContestTime? = null

    override var type: MotorsportRaceType? = null

    override var weatherInfo: RaceWeatherInfo? = null

    override var circuit: Circuit? = null

    override var winner: FormulaOneDriver? = null

    /**
     * Declared nullable but starts as an empty map, so an unfilled race yields no statistics
     * rather than null until null is assigned.
     */
    override var driverStatistics: Map<FormulaOneDriver, List<FormulaOneDriverStatistics>>? = emptyMap()
}
