package ag.sportradar.sdk.sports.model.rugby

import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails

/**
 * Details of a stage of a rugby match
 */
interface RugbyStageDetails : TeamStageDetails<RugbyMatch, RugbyTeam>
