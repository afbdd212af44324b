package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Field hockey tournament details.
 */
interface FieldHockeyTournamentDetails : TeamTournamentDetails<FieldHockeyMatch, FieldHockeyTeam, FieldHockeySeason>
