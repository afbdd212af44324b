package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails

/**
 * Details of a stage of a soccer match
 */
interface SoccerStageDetails : TeamStageDetails<SoccerMatch, SoccerTeam>
