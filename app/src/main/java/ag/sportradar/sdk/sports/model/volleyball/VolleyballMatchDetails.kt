package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * Volleyball match details.
 */
interface VolleyballMatchDetails : LineupsRankingMatchDetails<VolleyballMatchStatistics, VolleyballTeam, VolleyballMatchLineups>
