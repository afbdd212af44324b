package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Tennis tournament details.
 */
interface TennisTournamentDetails : TeamTournamentDetails<TennisMatch, TennisTeam, TennisSeason>
