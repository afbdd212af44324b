package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * Water polo match details.
 */
interface WaterPoloMatchDetails : LineupsRankingMatchDetails<WaterPoloMatchStatistics, WaterPoloTeam, WaterPoloMatchLineups>
