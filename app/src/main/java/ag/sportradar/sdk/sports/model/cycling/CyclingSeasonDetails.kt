/*
 * Groups a cycling season's detail data: riders, stage disciplines and each rider's statistics
 * list, any of which may be null.
 */
package ag.sportradar.sdk.sports.model.cycling

import ag.sportradar.sdk.annotation.GenerateDetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

@GenerateDetailsParams
interface CyclingSeasonDetails : ModelDetails {
    val competitors: List<CyclingRider>?

    val stages: List<CyclingStageDiscipline>?

    val competitorsStatistics: Map<CyclingRider, List<CyclingRiderStatistics>>?
}
