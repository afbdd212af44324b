/*
 * Wraps two lineup sets for a match in a Response, both typed over TeamPlayer and its TeamLineup.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.teammodels.MatchLineups
import ag.sportradar.sdk.core.model.teammodels.TeamLineup
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.response.Response

/**
 * Either lineup set may be null, so callers must check both.
 */
data class MatchSquadsResponse(
    val lineups: MatchLineups<TeamPlayer<*>, TeamLineup<TeamPlayer<*>>>?,
    val previousLineups: MatchLineups<TeamPlayer<*>, TeamLineup<TeamPlayer<*>>>?,
) : Response()
