/*
 * Holds statistics lists grouped by season and then by team as a response; the secondary
 * constructor also sets the inherited expiry timestamp.
 */
package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamSeason
import ag.sportradar.sdk.core.model.teammodels.statistics.TeamStatistics

/**
 * Model for teams season statistics request.
 */
data class TeamsSeasonStatisticsResponse(
    val teamSeasonStats: Map<TeamSeason<*, *>, Map<Team<*>, List<TeamStatistics>>>
) : Response() {

    constructor(
        teamSeasonStats: Map<TeamSeason<*, *>, Map<Team<*>, List<TeamStatistics>>>,
        expiryTimestamp: Long?
    ) : this(teamSeasonStats) {
        // This is set in the body because it is not a primary constructor property, so equals and
        // copy ignore it.
        this.expiryTimestamp = expiryTimestamp
    }
}
