package ag.sportradar.sdk.sports.model.counterstrike

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Counter strike tournament stage.
 */
interface CounterStrikeStage : TournamentStage
