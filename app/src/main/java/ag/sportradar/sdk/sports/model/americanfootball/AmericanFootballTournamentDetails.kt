package ag.sportradar.sdk.sports.model.americanfootball

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * American football tournament details.
 */
interface AmericanFootballTournamentDetails : TeamTournamentDetails<AmericanFootballMatch, AmericanFootballTeam, AmericanFootballSeason>
