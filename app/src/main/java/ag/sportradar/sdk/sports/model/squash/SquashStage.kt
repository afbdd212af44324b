package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Squash tournament stage.
 */
interface SquashStage : TournamentStage
