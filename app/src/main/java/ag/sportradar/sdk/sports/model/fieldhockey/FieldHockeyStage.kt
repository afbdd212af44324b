package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Field hockey tournament stage.
 */
interface FieldHockeyStage : TournamentStage
