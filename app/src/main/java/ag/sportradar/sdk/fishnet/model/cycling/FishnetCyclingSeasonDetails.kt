/*
 * Plain mutable container for a season's stages, riders and per-rider statistics; every field
 * starts null, so readers must treat null as not yet filled.
 */
package ag.sportradar.sdk.fishnet.model.cycling

import ag.sportradar.sdk.sports.model.cycling.CyclingRider
import ag.sportradar.sdk.sports.model.cycling.CyclingRiderStatistics
import ag.sportradar.sdk.sports.model.cycling.CyclingSeasonDetails
import ag.sportradar.sdk.sports.model.cycling.CyclingStageDiscipline

class FishnetCyclingSeasonDetails : CyclingSeasonDetails {

    override var stages: List<CyclingStageDiscipline>? = null

    override var competitors: List<CyclingRider>? = null
    override var competitorsStatistics: Map<CyclingRider, List<CyclingRiderStatistics>>? = null
}
