package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Dota tournament stage.
 */
interface DotaStage : TournamentStage
