/*
 * Exposes a season's goals and own goals as two separate lists, each entry pairing a player with
 * total and per-team statistics.
 */
package ag.sportradar.sdk.core.model.teammodels.statistics

import ag.sportradar.sdk.core.model.Statistics
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface GoalBasedSeasonStatistics<T : Team<*>, P : TeamPlayer<*>, S : Statistics> {
    val goals: List<PlayerTeamSeasonStats<T, P, S>>
    val ownGoals: List<PlayerTeamSeasonStats<T, P, S>>
}
