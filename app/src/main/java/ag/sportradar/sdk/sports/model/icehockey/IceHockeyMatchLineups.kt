package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * Ice hockey match lineups.
 */
interface IceHockeyMatchLineups : MatchLineups<IceHockeyPlayer, IceHockeyTeamLineup>
