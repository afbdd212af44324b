/*
 * Describes one race: its drivers, their statistics, score, timing, status and winner, with D and
 * DS tying drivers to their statistic type. All but competitors and name may be null.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.core.model.SportRadarModel
import java.util.Calendar

interface MotorsportRace<D : MotorsportDriver, DS : MotorsportDriverStatistics> : SportRadarModel {

    val competitors: List<D>

    val driverStatistics: Map<D, List<DS>>?

    val name: String

    val raceScores: RaceScore<D>?

    val startTime: Calendar?

    val status: MotorsportStatus?

    val time: CountingContestTime?

    val winner: D?
}
