/*
 * Response that wraps the list of seasons produced by a seasons request.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.response.Response

data class MotorsportSeasonsResponse(
    val seasons: List<MotorsportSeason<*, *>>
) : Response()
