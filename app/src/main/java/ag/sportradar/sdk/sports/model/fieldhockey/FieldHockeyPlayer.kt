/*
 * Field hockey player typed by its position and player details.
 */
package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.PositionalTeamPlayer

interface FieldHockeyPlayer : PositionalTeamPlayer<FieldHockeyPlayerPosition, FieldHockeyPlayerDetails>
