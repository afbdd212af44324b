package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.core.model.SportRadarModel

import java.util.Calendar

/**
 * Race interface
 */
interface MotorsportRace<D : MotorsportDriver, DS : MotorsportDriverStatistics> : SportRadarModel {

    /**
     * Race name
     */
    val name: String

    /**
     * Driver => Scores points
     */
    val raceScores: RaceScore<D>?

    /**
     * Race status
     */
    val status: MotorsportStatus?

    /**
     * Competitors
     */
    val competitors: List<D>

    /**
     * Statistics
     */
    val driverStatistics: Map<D, List<DS>>?

    /**
     * Time info for contest
     */
    val time: CountingContestTime?

    /**
     * Contest start time.
     */
    val startTime: Calendar?

    val type: MotorsportRaceType?

    /**
     * Driver who won contest
     */
    val winner: D?
}
