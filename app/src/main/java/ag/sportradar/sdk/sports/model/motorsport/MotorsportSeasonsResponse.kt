/*
 * Holds the seasons list that the seasons closure casts loader results to and then filters.
 */
package ag.sportradar.sdk.sports.model.motorsport

import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.response.Response

data class MotorsportSeasonsResponse(
    val seasons: List<Season>
) : Response()
