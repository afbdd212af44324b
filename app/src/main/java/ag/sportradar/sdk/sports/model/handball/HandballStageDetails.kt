package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails

/**
 * Handball stage details.
 */
interface HandballStageDetails : TeamStageDetails<HandballMatch, HandballTeam>
