package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Futsal tournament details.
 */
interface FutsalTournamentDetails : TeamTournamentDetails<FutsalMatch, FutsalTeam, FutsalSeason>
