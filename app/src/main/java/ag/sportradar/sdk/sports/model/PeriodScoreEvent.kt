/*
 * A team event carrying a period number and a team integer score with periods, whose period
 * entries use PeriodStatus and the same team type C.
 */
package ag.sportradar.sdk.sports.model

import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods

interface PeriodScoreEvent<C : Team<*>> : Event<C> {
    val period: Int
    val result: TeamIntScoreWithPeriods<C, PeriodStatus>
}
