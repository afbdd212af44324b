/*
 * Response wrapper holding one season fixture of matches, which may be null; as a data class it
 * compares by value.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.SeasonFixture
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.response.Response

data class SeasonFixturesResponse(
    val fixture: SeasonFixture<Match<*, *, *, *, *>>?
) : Response()
