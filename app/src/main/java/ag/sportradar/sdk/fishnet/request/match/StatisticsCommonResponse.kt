/*
 * Base Response for statistics: overall statistics per contester, plus a map from an Int key to
 * further per-contester statistics.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.teammodels.statistics.MatchStatistics
import ag.sportradar.sdk.core.response.Response
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Both properties are open so subclasses can override them and pass the same values to this
 * constructor.
 */
abstract class StatisticsCommonResponse(
    open val statistics: MultiValueMap<Contester, MatchStatistics>,
    open val periodStatistics: Map<Int, MultiValueMap<Contester, MatchStatistics>>
) : Response()
