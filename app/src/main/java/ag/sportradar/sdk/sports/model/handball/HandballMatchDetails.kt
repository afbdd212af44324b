package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * Handball match details.
 */
interface HandballMatchDetails : LineupsRankingMatchDetails<HandballMatchStatistics, HandballTeam, HandballMatchLineups>
