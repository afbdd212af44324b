/*
 * Models a single cycling race with its parent stage, schedule, route, riders, winner and
 * classification; every property except name may be null.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.model.CountingContestTime
import ag.sportradar.sdk.core.model.SportRadarModel
import java.util.Calendar

interface CyclingRace : SportRadarModel {

    val parentStage: CyclingRaceStage?

    val name: String

    val status: CyclingStatus?

    val startTime: Calendar?

    val startAndFinish: CyclingEndpointLocations?

    val time: CountingContestTime?

    val competitors: List<CyclingRider>?

    val winner: CyclingRider?

    val classification: CyclingRaceClassification?
}
