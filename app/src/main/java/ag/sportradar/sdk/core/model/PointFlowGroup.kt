/*
 * One point-flow group: a running score for each team, the scoring and starting team, and a name,
 * period and timestamp, all nullable.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.teammodels.Team

import java.util.Calendar

interface PointFlowGroup<T : Team<*>> {
    open val active: Boolean?

    open val team1Score: Int?

    open val team2Score: Int?

    open val groupScoringTeam: T?

    /**
     * @return started by which team
     */
    open val groupStartingTeam: T?

    open val name: String?

    open val periodIndex: Int?

    open val timestamp: Calendar?
}
