/*
 * Race stage modelled as a detailed contest with a motorsport status and a race score. It is
 * linked to its season and has optional start and end dates.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.model.ContestWithDetails
import ag.sportradar.sdk.core.model.DetailsCoverage
import java.util.Calendar

interface MotorsportRaceStage<D : MotorsportDriver, MD : MotorsportRaceStageDetails<*, *>> :
        ContestWithDetails<D, MD, DetailsCoverage, MotorsportStatus, RaceScore<D>> {

    val competition: MotorsportSeason<*, *>

    val endDate: Calendar?

    val name: String

    val startDate: Calendar?
}
