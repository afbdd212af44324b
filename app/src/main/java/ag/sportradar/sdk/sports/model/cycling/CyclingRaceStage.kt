/*
 * Models a cycling stage as a contest with riders, stage details, status and scores. It links to
 * its season and discipline and has an optional winner, route and dates.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.model.ContestWithDetails
import ag.sportradar.sdk.core.model.DetailsCoverage
import java.util.Calendar

interface CyclingRaceStage :
    ContestWithDetails<
        CyclingRider,
        CyclingRaceStageDetails,
        DetailsCoverage,
        CyclingStatus,
        CyclingRaceScore
    > {
    val parentSeason: CyclingSeason?

    val parentDiscipline: CyclingStageDiscipline?

    val name: String

    val winner: CyclingRider?

    val startAndFinish: CyclingEndpointLocations?

    val startDate: Calendar?

    val endDate: Calendar?
}
