package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.response.Response

/**
 * @param tournamentIds if not empty the list includes all the tournament ids for the season
 * @param tableIds if not empty the list includes all the table ids for the season
 * @param bracketIds if not empty the list includes all the cup tree ids for the season
 */
class SeasonMetaResponse(
    val tournamentIds: List<Long>,
    val tableIds: List<Long>,
    val bracketIds: List<Long>
) : Response()
