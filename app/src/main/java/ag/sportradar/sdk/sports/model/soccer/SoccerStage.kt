package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Soccer tournament stage.
 */
interface SoccerStage : TournamentStage
