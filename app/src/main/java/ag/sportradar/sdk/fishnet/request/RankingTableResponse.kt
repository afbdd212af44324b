/*
 * Response wrapper holding a single ranking table of teams, which may be null; as a data class it
 * compares by value.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable
import ag.sportradar.sdk.core.response.Response

data class RankingTableResponse(
    val table: RankingTable<Team<*>>?
) : Response()
