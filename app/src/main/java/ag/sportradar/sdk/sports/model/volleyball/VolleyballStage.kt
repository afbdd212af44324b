package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Volleyball tournament stage.
 */
interface VolleyballStage : TournamentStage
