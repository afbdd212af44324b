package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.request.Request

/**
 * Loads the team statistics of a season.
 */
interface TeamStatsRequest : Request<TeamStatsResponse>
