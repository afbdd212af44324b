package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Handball tournament stage.
 */
interface HandballStage : TournamentStage
