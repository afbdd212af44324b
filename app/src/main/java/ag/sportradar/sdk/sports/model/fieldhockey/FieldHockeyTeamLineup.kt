package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Field hockey team lineup.
 */
interface FieldHockeyTeamLineup : TeamLineup<FieldHockeyPlayer>
