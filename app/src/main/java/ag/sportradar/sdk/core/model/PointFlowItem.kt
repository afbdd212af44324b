/*
 * One scoring step: its event, both team scores, the scoring team and the point type, all
 * nullable.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.teammodels.Team

interface PointFlowItem<T : Team<*>, P : Enum<P>> {
    open val event: Event<T>?

    open val team1Score: Int?

    open val team2Score: Int?

    open val scoringTeam: T?

    open val scoringPointType: P?
}
