package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * Restricts team details to the futsal type.
 */
interface FutsalTeam : Team<FutsalTeamDetails>
