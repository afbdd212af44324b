package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.request.Request

/**
 * Loads the contests of a day together with their hotness factors.
 */
interface ContestsHotnessFactorRequest : Request<ContestsHotnessFactorResponse>
