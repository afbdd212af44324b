package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Baseball tournament stage.
 */
interface BaseballStage : TournamentStage
