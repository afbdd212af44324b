package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.PlayerPosition

/**
 * Field hockey player position.
 */
interface FieldHockeyPlayerPosition : PlayerPosition
