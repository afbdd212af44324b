package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails

/**
 * Details of a stage of a volleyball match
 */
interface VolleyballStageDetails : TeamStageDetails<VolleyballMatch, VolleyballTeam>
