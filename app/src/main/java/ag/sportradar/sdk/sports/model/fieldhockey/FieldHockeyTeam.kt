/*
 * Field hockey team, carrying its field hockey team details type.
 */
package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.Team

interface FieldHockeyTeam : Team<FieldHockeyTeamDetails>
