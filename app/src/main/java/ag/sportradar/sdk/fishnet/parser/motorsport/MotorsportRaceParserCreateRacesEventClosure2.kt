/*
 * Assembles a FishnetFormulaOneRace from values parsed beforehand, reading only the id from the
 * JSON object itself. Drivers, statistics and winner arrive as general motorsport types and are
 * cast to their Formula One forms. Each invoke creates a new race, while the timing object comes
 * from the shared Lazy.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.fishnet.model.FishnetCountingContestTime
import ag.sportradar.sdk.fishnet.model.motorsport.FishnetMotorsportStatus
import ag.sportradar.sdk.fishnet.model.motorsport.formulaone.FishnetFormulaOneRace
import ag.sportradar.sdk.fishnet.model.motorsport.formulaone.FishnetFormulaOneRaceScore
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceType
import ag.sportradar.sdk.sports.model.motorsport.RaceWeatherInfo
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneDriver
import ag.sportradar.sdk.sports.model.motorsport.formulaone.FormulaOneRaceStage
import com.google.gson.JsonObject
import java.util.Calendar
import kotlin.reflect.KProperty

internal class MotorsportRaceParserCreateRacesEventClosure2(
    private val obj: JsonObject,
    private val raceName: String,
    private val weather: RaceWeatherInfo?,
    private val raceDrivers: List<*>?,
    private val raceStartTime: Calendar?,
    private val driverStats: Map<MotorsportDriver, List<MotorsportDriverStatistics>>,
    private val contestStatus: FishnetMotorsportStatus?,
    private val raceScore: FishnetFormulaOneRaceScore,
    private val raceWinner: MotorsportDriver?,
    private val contestTime: Lazy<FishnetCountingContestTime>,
    private val contestParent: MotorsportRaceStage<*, *>,
    private val lapsStat: FishnetFormulaOneRaceStatistics?,
    private val completedLapsStat: FishnetFormulaOneRaceStatistics?,
    private val type: MotorsportRaceType
) : () -> FishnetFormulaOneRace {
    override fun invoke(): FishnetFormulaOneRace {
        return FishnetFormulaOneRace().apply {
            // Throws if "_id" is absent or not a number, since Gson's get returns null for a
            // missing key.
            id = obj["_id"].asLong
            name = raceName
            weatherInfo = weather
            @Suppress("UNCHECKED_CAST")
            competitors = raceDrivers as List<FormulaOneDriver>
            startTime = raceStartTime
            driverStatistics = driverStats as Map<FormulaOneDriver, List<FormulaOneDriverStatistics>>
            status = contestStatus
            raceScores = raceScore
            // A winner that is not a FormulaOneDriver becomes null instead of throwing.
            winner = raceWinner as? FormulaOneDriver
            // Reading value creates the contest time on first use; later invokes reuse that same
            // instance.
            time = contestTime.value
            // Circuit stays null unless the parent stage is a FormulaOneRaceStage.
            circuit = (contestParent as? FormulaOneRaceStage)?.circuit
            laps = lapsStat
            lapsCompleted = completedLapsStat
            // The label is needed because inside apply a bare type would mean the race's own
            // property.
            this.type = this@MotorsportRaceParserCreateRacesEventClosure2.type
        }
    }
}
