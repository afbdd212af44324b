package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Water polo tournament stage.
 */
interface WaterPoloStage : TournamentStage
