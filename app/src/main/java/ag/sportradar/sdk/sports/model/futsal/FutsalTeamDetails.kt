package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Futsal team details.
 */
interface FutsalTeamDetails : SquadTeamDetails<FutsalTeam, FutsalMatch, FutsalStage, FutsalPlayer>
