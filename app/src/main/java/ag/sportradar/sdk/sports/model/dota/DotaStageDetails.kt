package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails

/**
 * DOTA stage details.
 */
interface DotaStageDetails : TeamStageDetails<DotaMatch, DotaTeam>
