package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Darts tournament stage.
 */
interface DartsStage : TournamentStage
