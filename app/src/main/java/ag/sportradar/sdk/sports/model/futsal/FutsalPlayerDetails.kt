package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.TeamPlayerDetails

/**
 * Futsal player details.
 */
interface FutsalPlayerDetails : TeamPlayerDetails<FutsalMatch, FutsalTeam, FutsalSeason, FutsalTournament, FutsalPlayerStatistics>
