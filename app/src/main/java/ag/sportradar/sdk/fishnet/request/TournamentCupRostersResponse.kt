package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.response.Response

/**
 * @param cupRosters the map where the key is the cup roster's id and the value is the unique tournament id of
 * the previous season or null if there is none.
 */
class TournamentCupRostersResponse(
    val cupRosters: Map<Long, Long>?
) : Response()
