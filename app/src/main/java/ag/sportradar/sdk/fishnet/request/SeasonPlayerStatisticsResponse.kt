package ag.sportradar.sdk.fishnet.request

import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.core.model.teammodels.statistics.PlayerStatistics
import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * @param stats a map of players with list of statistics.
 * For any requested player without available stats the map will contain an entry with an empty list.
 */
class SeasonPlayerStatisticsResponse(
    val stats: MultiValueMap<TeamPlayer<*>, PlayerStatistics>
) : Response()
