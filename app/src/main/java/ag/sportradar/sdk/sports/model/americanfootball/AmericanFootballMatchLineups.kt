package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * American football match lineups.
 */
interface AmericanFootballMatchLineups : MatchLineups<AmericanFootballPlayer, AmericanFootballTeamLineup>
