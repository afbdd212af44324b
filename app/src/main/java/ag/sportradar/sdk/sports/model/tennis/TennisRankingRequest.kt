package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.request.Request

/**
 * Request that returns a tennis ranking.
 */
interface TennisRankingRequest : Request<TennisRankingResponse>
