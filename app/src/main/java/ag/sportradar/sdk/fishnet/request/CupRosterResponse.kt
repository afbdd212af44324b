/*
 * Carries a nullable Fishnet cup roster of generic matches and teams back to callers as an SDK
 * Response.
 */
package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.fishnet.model.FishnetCupRoster

data class CupRosterResponse(
        val cupRoster: FishnetCupRoster<Match<*, *, *, *, *>, Team<*>>?
) : Response()
