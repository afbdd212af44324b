package ag.sportradar.sdk.sports.model.bandy

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Bandy tournament stage.
 */
interface BandyStage : TournamentStage
