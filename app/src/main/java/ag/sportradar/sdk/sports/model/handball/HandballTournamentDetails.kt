package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Handball tournament details.
 */
interface HandballTournamentDetails : TeamTournamentDetails<HandballMatch, HandballTeam, HandballSeason>
