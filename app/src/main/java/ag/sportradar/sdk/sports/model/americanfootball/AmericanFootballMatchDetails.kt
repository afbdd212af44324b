package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.LineupsRankingMatchDetails

/**
 * American football match details.
 */
interface AmericanFootballMatchDetails : LineupsRankingMatchDetails<AmericanFootballMatchStatistics, AmericanFootballTeam, AmericanFootballMatchLineups>
