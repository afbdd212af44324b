/*
 * Carries a stage day result as a Response: the sport, the stage events, and each event mapped to
 * its race models.
 */
package ag.sportradar.sdk.fishnet.request.motorsport

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.SportRadarModel
import ag.sportradar.sdk.core.response.Response

/**
 * Every field may be null.
 */
class StageDayResponse(val sportInstance: Sport<*, *, *, *, *>?,
                       val stageEvents: List<Contest<*, *, *, *>>?,
                       val stageRaces: Map<Contest<*, *, *, *>, List<SportRadarModel>>?)
    : Response()
