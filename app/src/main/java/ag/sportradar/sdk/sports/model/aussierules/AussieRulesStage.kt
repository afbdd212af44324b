package ag.sportradar.sdk.sports.model.aussierules

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Aussie rules tournament stage.
 */
interface AussieRulesStage : TournamentStage
