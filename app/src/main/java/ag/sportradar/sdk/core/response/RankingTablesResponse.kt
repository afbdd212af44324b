package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTable

/**
 * The response from a ranking tables request
 * @property tables The list of ranking tables
 */
data class RankingTablesResponse(val tables: List<RankingTable<Team<*>>>?) : Response()
