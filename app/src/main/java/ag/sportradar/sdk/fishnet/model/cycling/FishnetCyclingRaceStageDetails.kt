/*
 * Holds the details of a cycling race stage as plain settable fields with no logic. The nullable
 * fields start as null, while teams and races start as empty mutable lists.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.sports.model.cycling.CyclingRace
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceScore
import ag.sportradar.sdk.sports.model.cycling.CyclingRaceStageDetails
import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingRiderStatistics
import ag.sportradar.sdk.sports.model.cycling.CyclingTeam

/**
 * @suppress
 */
internal class FishnetCyclingRaceStageDetails : CyclingRaceStageDetails {
    /**
     * Lookups use rider keys, and FishnetCyclingRider does not override equals, so its instances
     * match by identity.
     */
    override var competitorStatistics: Map<CyclingRider, List<CyclingRiderStatistics>>? = null
    override var competitors: List<CyclingRider>? = null
    override var stageScores: CyclingRaceScore? = null
    override var teams: List<CyclingTeam> = mutableListOf()
    override var races: List<CyclingRace> = mutableListOf()
}
