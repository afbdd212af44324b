package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Futsal team lineup.
 */
interface FutsalTeamLineup : TeamLineup<FutsalPlayer>
