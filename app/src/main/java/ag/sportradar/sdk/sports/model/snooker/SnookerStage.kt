package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Snooker tournament stage.
 */
interface SnookerStage : TournamentStage
