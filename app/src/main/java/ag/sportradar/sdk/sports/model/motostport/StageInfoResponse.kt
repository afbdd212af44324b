/*
 * Response that pairs a wildcard-typed race stage with its nullable details wrapper.
 */
package ag.sportradar.sdk.sports.model.motostport

import ag.sportradar.sdk.core.response.Response

data class StageInfoResponse(
    val stage: MotorsportRaceStage<*, *>?,
    val stageDetails: StageDetailsWrapper?
) : Response()
