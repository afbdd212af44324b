package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * Rugby match details.
 */
interface RugbyMatchDetails : LineupsRankingMatchDetails<RugbyMatchStatistics, RugbyTeam, RugbyMatchLineups>
