package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Futsal match lineups.
 */
interface FutsalMatchLineups : MatchLineups<FutsalPlayer, FutsalTeamLineup>
