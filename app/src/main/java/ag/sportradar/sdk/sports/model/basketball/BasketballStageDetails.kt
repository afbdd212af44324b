package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails

/**
 * Basketball stage details.
 */
interface BasketballStageDetails : TeamStageDetails<BasketballMatch, BasketballTeam>
