package ag.sportradar.sdk.sports.model.tennis

import ag.sportradar.sdk.core.request.Request

/**
 * Request that returns the tennis calendar of a category.
 */
interface TennisCalendarRequest : Request<TennisCalendarResponse>
