/*
 * Holds a statistics result: the overall and per-period maps go up to StatisticsCommonResponse,
 * while the player maps, which add an outer Contester key, and the flat matchStatistics list exist
 * only on this class.
 */
package ag.sportradar.sdk.fishnet.request.match



import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics
import ag.sportradar.sdk.core.util.MultiValueMap

data class StatisticsWithPlayerStatsResponse(
        override val statistics: MultiValueMap<Contester, MatchStatistics>,
        override val periodStatistics: Map<Int, MultiValueMap<Contester, MatchStatistics>>,
        val playerStatistics: Map<Contester, MultiValueMap<Contester, MatchStatistics>>,
        val playerPeriodStatistics: Map<Int, Map<Contester, MultiValueMap<Contester, MatchStatistics>>>,
        val matchStatistics: List<MatchStatistics>
) : StatisticsCommonResponse(statistics, periodStatistics)
