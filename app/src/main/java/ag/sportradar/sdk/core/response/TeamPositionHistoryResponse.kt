package ag.sportradar.sdk.core.response

import ag.sportradar.sdk.core.model.teammodels.SeasonPosition
import ag.sportradar.sdk.core.model.teammodels.statistics.PromotionRelegation
import kotlin.Pair

/**
 * The response from a team position history request
 * @property seasonPositions The positions in the tournament per season
 */
data class TeamPositionHistoryResponse(val seasonPositions: Map<Long, Pair<List<SeasonPosition>, List<PromotionRelegation>>>?) : Response()
