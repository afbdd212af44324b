/*
 * Builds a FishnetMotorbikesRace from values parsed earlier, taking only the id straight from the
 * JSON object. General motorsport drivers, statistics and winner are cast to their motorbike
 * forms, and the circuit is taken from the parent stage when it is a MotorbikesRaceStage,
 * otherwise left null. Every invoke yields a new race object.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import ag.sportradar.sdk.fishnet.model.FishnetCountingContestTime
import ag.sportradar.sdk.fishnet.model.motorsport.FishnetMotorsportStatus
import ag.sportradar.sdk.fishnet.model.motorsport.motorbikes.FishnetMotorbikesRace
import ag.sportradar.sdk.fishnet.model.motorsport.motorbikes.FishnetMotorbikesRaceScore
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriver
import ag.sportradar.sdk.sports.model.motorsport.MotorsportDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriverStatistics
import ag.sportradar.sdk.sports.model.motorsport.MotorsportRaceStage
import ag.sportradar.sdk.sports.model.motorsport.RaceWeatherInfo
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesDriver
import ag.sportradar.sdk.sports.model.motorsport.motorbikes.MotorbikesRaceStage
import com.google.gson.JsonObject
import java.util.Calendar
import kotlin.reflect.KProperty

internal class MotorsportRaceParserCreateRacesEventClosure4(
    private val obj: JsonObject,
    private val raceName: String,
    private val weather: RaceWeatherInfo?,
    private val raceDrivers: List<*>?,
    private val raceStartTime: Calendar?,
    private val driverStats: Map<MotorsportDriver, List<MotorsportDriverStatistics>>,
    private val contestStatus: FishnetMotorsportStatus?,
    private val raceScore: FishnetMotorbikesRaceScore,
    private val raceWinner: MotorsportDriver?,
    private val contestTime: Lazy<FishnetCountingContestTime>,
    private val contestParent: MotorsportRaceStage<*, *>,
    private val lapsStat: FishnetMotorbikesRaceStatistics?,
    private val completedLapsStat: FishnetMotorbikesRaceStatistics?
) : () -> FishnetMotorbikesRace {
    override fun invoke(): FishnetMotorbikesRace {
        return FishnetMotorbikesRace().apply {
            // A missing or non-numeric "_id" makes this line throw.
            id = obj["_id"].asLong
            name = raceName
            weatherInfo = weather
            @Suppress("UNCHECKED_CAST")
            competitors = raceDrivers as List<MotorbikesDriver>
            startTime = raceStartTime
            // Entries of the map are not checked by this cast either.
            driverStatistics = driverStats as Map<MotorbikesDriver, List<MotorbikesDriverStatistics>>
            status = contestStatus
            raceScores = raceScore
            // Falls back to null when the winner is some other driver type.
            winner = raceWinner as? MotorbikesDriver
            // Forces the shared Lazy, so repeated invokes attach the same contest time object.
            time = contestTime.value
            circuit = (contestParent as? MotorbikesRaceStage)?.circuit
            laps = lapsStat
            lapsCompleted = completedLapsStat
        }
    }
}
