package ag.sportradar.sdk.sports.model.floorball

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Floorball tournament stage.
 */
interface FloorballStage : TournamentStage
