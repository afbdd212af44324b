package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Ice hockey tournament stage.
 */
interface IceHockeyStage : TournamentStage
