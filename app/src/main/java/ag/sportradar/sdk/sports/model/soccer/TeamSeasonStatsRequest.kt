package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.request.Request
import ag.sportradar.sdk.core.response.TeamSeasonStatsResponse

/**
 * Request that returns the per-player statistics of one team in one season.
 */
interface TeamSeasonStatsRequest : Request<TeamSeasonStatsResponse>
