package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.request.Request

/**
 * Request that returns the last tournaments a tennis team played, by season.
 */
interface TennisLastTournamentsRequest : Request<TennisLastTournamentsResponse>
