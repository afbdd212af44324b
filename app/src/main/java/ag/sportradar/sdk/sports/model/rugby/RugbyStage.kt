package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Rugby tournament stage.
 */
interface RugbyStage : TournamentStage
