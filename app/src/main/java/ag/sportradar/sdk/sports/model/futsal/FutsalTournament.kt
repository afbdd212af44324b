package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/**
 * Keeps tournament matches and teams within futsal types.
 */
interface FutsalTournament : TeamTournament<FutsalMatch, FutsalTeam, FutsalTournamentDetails>
