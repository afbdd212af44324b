package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails

/**
 * Ice hockey stage details.
 */
interface IceHockeyStageDetails : TeamStageDetails<IceHockeyMatch, IceHockeyTeam>
