/*
 * Describes one cycling stage discipline as a contest between riders, limits its competition to a
 * cycling season, and adds a name with optional start and end dates.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.core.model.ContestWithDetails
import ag.sportradar.sdk.core.model.DetailsCoverage

import java.util.Calendar

interface CyclingStageDiscipline : ContestWithDetails<CyclingRider, CyclingStageDisciplineDetails, DetailsCoverage, CyclingStatus, CyclingRaceScore> {
    override val competition: CyclingSeason
    val name: String
    val startDate: Calendar?
    val endDate: Calendar?
}
