/*
 * Holds lists of odds grouped under Long keys as a Response.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.Odds
import ag.sportradar.sdk.core.model.OddsOutcome
import ag.sportradar.sdk.core.response.Response

/**
 * The whole map may be null, and each key maps to a list.
 */
data class SeasonOddsResponse(
    val matchOdds: Map<Long, List<Odds<OddsOutcome>>>?,
) : Response()
