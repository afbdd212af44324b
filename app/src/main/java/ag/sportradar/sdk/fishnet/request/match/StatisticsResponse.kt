/*
 * Concrete statistics Response, made a data class so equality, copy and toString cover both maps.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Each override is passed up to StatisticsCommonResponse, so base and subclass properties hold the
 * same non-null values.
 */
data class StatisticsResponse(
    override val statistics: MultiValueMap<Contester, MatchStatistics>,
    override val periodStatistics: Map<Int, MultiValueMap<Contester, MatchStatistics>>
) : StatisticsCommonResponse(statistics, periodStatistics)
