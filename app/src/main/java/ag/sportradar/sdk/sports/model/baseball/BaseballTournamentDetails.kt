package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Baseball tournament details.
 */
interface BaseballTournamentDetails : TeamTournamentDetails<BaseballMatch, BaseballTeam, BaseballSeason>
