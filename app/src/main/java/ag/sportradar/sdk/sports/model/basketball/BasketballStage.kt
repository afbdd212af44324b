package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Basketball tournament stage.
 */
interface BasketballStage : TournamentStage
