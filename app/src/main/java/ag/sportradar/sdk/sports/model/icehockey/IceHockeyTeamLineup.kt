package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * Ice hockey team lineup.
 */
interface IceHockeyTeamLineup : TeamLineup<IceHockeyPlayer>
