package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.ContestWithDetails
import ag.sportradar.sdk.core.model.DetailsCoverage

import java.util.Calendar

/**
 * TournamentStage interface
 */
interface MotorsportRaceStage<D : MotorsportDriver, MD : MotorsportRaceStageDetails<*, *>>
    : ContestWithDetails<D, MD, DetailsCoverage, MotorsportStatus, RaceScore<D>> {

    /**
     * Unique id
     */
    val uId: Long

    /**
     * Name of this stage
     */
    val name: String?

    /**
     * Start date of this stage
     */
    val startDate: Calendar?

    /**
     * End date of this stage
     */
    val endDate: Calendar?

    /**
     * Returns competition
     */
    override val competition: MotorsportSeason<*, *>

    /**
     * List of races
     */
    var stageRaces: List<MotorsportRace<*, *>>?

    /**
     * Driver who won contest
     */
    val winner: D?
}
