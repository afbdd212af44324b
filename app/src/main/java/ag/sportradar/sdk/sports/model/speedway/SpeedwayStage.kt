package ag.sportradar.sdk.sports.model.speedway

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Speedway tournament stage.
 */
interface SpeedwayStage : TournamentStage
