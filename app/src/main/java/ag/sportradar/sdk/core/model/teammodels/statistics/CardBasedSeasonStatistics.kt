/*
 * Exposes a season's card figures as a list of entries, each pairing a player with total and
 * per-team statistics.
 */
package ag.sportradar.sdk.core.model.teammodels.statistics

import ag.sportradar.sdk.core.model.Statistics
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer

interface CardBasedSeasonStatistics<T : Team<*>, P : TeamPlayer<*>, S : Statistics> {
    val cards: List<PlayerTeamSeasonStats<T, P, S>>
}
