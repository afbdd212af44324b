/*
 * Groups the detail data of a cycling stage: riders, teams, races, stage scores and statistics
 * keyed by rider, each possibly null.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

@GenerateDetailsParams
interface CyclingRaceStageDetails : ModelDetails {
    val competitors: List<CyclingRider>?

    val teams: List<CyclingTeam>?

    val races: List<CyclingRace>?

    val stageScores: CyclingRaceScore?

    val competitorStatistics: Map<CyclingRider, List<CyclingRiderStatistics>>?
}
