/*
 * Supplies the rugby-specific pieces that the generic MatchParser needs. Statuses are built as
 * halftime-based statuses, each parsed match starts as a FishnetRugbyMatch bound to the given
 * environment and time provider, and coverage is fixed.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetGenericCoverage
import ag.sportradar.sdk.fishnet.model.FishnetHalftimeBasedStatus
import ag.sportradar.sdk.fishnet.model.FishnetRugbyMatch
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedStatus
import ag.sportradar.sdk.sports.model.rugby.RugbyMatch
import ag.sportradar.sdk.sports.model.rugby.RugbyTeam

import com.google.gson.JsonObject

internal object RugbyParser : MatchParser<RugbyTeam, DetailsCoverage, HalftimeBasedStatus, TeamIntScoreWithPeriods<RugbyTeam, HalftimeBasedPeriodStatus>, RugbyMatch>() {
    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String) =
        FishnetHalftimeBasedStatus(type, id, name)

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ) = FishnetRugbyMatch(environment, timeProvider)

    /**
     * The JSON is ignored, so every rugby match gets a new default FishnetGenericCoverage even
     * when the feed sends coverage data.
     */
    override fun parseCoverage(obj: JsonObject?) = FishnetGenericCoverage()
}
