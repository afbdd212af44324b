package ag.sportradar.sdk.sports.model.futsal

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Futsal tournament stage.
 */
interface FutsalStage : TournamentStage
