package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * Ice hockey tournament details.
 */
interface IceHockeyTournamentDetails : TeamTournamentDetails<IceHockeyMatch, IceHockeyTeam, IceHockeySeason>
