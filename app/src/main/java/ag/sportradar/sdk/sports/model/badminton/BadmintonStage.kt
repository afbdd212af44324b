package ag.sportradar.sdk.sports.model.badminton

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Badminton tournament stage.
 */
interface BadmintonStage : TournamentStage
