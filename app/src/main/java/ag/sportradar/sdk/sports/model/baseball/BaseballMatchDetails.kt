package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * Baseball match details.
 */
interface BaseballMatchDetails : LineupsRankingMatchDetails<BaseballMatchStatistics, BaseballTeam, BaseballMatchLineups>
