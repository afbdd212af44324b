package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * Beach volley match details.
 */
interface BeachVolleyMatchDetails : LineupsRankingMatchDetails<BeachVolleyMatchStatistics, BeachVolleyTeam, BeachVolleyMatchLineups>
