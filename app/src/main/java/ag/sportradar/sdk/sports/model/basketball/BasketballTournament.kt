package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/**
 * Model for a Basketball Tournament.
 */
interface BasketballTournament : TeamTournament<BasketballMatch, BasketballTeam, BasketballTournamentDetails>
