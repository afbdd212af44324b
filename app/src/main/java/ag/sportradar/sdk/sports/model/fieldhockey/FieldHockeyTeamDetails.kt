package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Field hockey team details.
 */
interface FieldHockeyTeamDetails : SquadTeamDetails<FieldHockeyTeam, FieldHockeyMatch, FieldHockeyStage, FieldHockeyPlayer>
