package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Field hockey match lineups.
 */
interface FieldHockeyMatchLineups : MatchLineups<FieldHockeyPlayer, FieldHockeyTeamLineup>
