/*
 * Holds a match's event list and its match as a Response.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Event
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.response.Response

/**
 * events is never null but may be empty, while match may be null.
 */
data class MatchTimelineResponse(
    val events: List<Event<Contester>>,
    val match: Match<*,*,*,*,*>?
) : Response()
