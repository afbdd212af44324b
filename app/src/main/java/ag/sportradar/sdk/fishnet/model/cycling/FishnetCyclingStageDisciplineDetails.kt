/*
 * Mutable holder for one stage's riders, per-rider statistics and discipline score, all null until
 * set, plus its race stages, which start as an empty list rather than null.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.sports.model.cycling.CyclingRaceScore
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStage
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingRiderStatistics
import ag.sportradar.sdk.sports.model.cycling.CyclingStageDisciplineDetails

class FishnetCyclingStageDisciplineDetails : CyclingStageDisciplineDetails {

    override var competitorStatistics: Map<CyclingRider, List<CyclingRiderStatistics>>? = null
    override var competitors: List<CyclingRider>? = null
    override var disciplineScores: CyclingRaceScore? = null
    override var raceStages: List<CyclingRaceStage> = emptyList()
}
