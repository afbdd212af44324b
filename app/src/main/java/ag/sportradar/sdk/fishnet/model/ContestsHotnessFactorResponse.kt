/*
 * Pairs each contest with an integer value as a response whose expiry timestamp defaults to null.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.response.Response

data class ContestsHotnessFactorResponse(
    val contests: Map<Contest<*, *, *, *>, Int>,
    override var expiryTimestamp: Long? = null
) : Response()
