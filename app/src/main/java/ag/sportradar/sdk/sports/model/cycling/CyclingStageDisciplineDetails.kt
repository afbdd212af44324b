/*
 * Holds the detail data for a stage discipline: scores, competitors and per-rider statistics may
 * be null, but the race stage list is never null.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

@GenerateDetailsParams
interface CyclingStageDisciplineDetails : ModelDetails {
    val disciplineScores: CyclingRaceScore?
    val competitors: List<CyclingRider>?
    val competitorStatistics: Map<CyclingRider, List<CyclingRiderStatistics>>?
    val raceStages: List<CyclingRaceStage>
}
