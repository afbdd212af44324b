package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Ice hockey team details.
 */
interface IceHockeyTeamDetails : SquadTeamDetails<IceHockeyTeam, IceHockeyMatch, IceHockeyStage, IceHockeyPlayer>
