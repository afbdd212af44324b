/*
 * Carries the details from a match info request as a Response: the contest, stadium, attendance,
 * managers, referees, officials and jerseys.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Manager
import ag.sportradar.sdk.core.model.Official
import ag.sportradar.sdk.core.model.Referee
import ag.sportradar.sdk.core.model.Stadium
import ag.sportradar.sdk.core.model.teammodels.MatchJerseys
import ag.sportradar.sdk.core.model.teammodels.Officials
import ag.sportradar.sdk.core.response.Response

/**
 * Every field is nullable, so callers must check each part before use; referee and referees are
 * separate fields and can differ.
 */
class MatchInfoResponse(
    val match: Contest<*, *, *, *>?,
    val stadium: Stadium?,
    val attendance: Int?,
    val homeManager: Manager?,
    val awayManager: Manager?,
    val referee: Referee?,
    val referees: List<Referee>?,
    val secretary: Official?,
    val timekeeper: Official?,
    val supervisor: Official?,
    val officials: Officials?,
    val matchJerseys: MatchJerseys?
) : Response()
