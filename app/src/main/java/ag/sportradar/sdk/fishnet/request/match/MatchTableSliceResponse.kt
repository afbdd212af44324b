/*
 * Holds two ranking table rows, one per team, as a Response.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTableItem
import ag.sportradar.sdk.core.response.Response

/**
 * Either row may be null, so callers must check both.
 */
data class MatchTableSliceResponse(
    val team1TableItem: RankingTableItem<Team<*>>?,
    val team2TableItem: RankingTableItem<Team<*>>?
) : Response()
