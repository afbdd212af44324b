/*
 * Plugs darts types into MatchParser by supplying factories for the match, its status and its
 * coverage, each returning a new Fishnet model object.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetDartsDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetDartsMatch
import ag.sportradar.sdk.fishnet.model.FishnetMatchStatus
import ag.sportradar.sdk.sports.model.darts.DartsDetailsCoverage
import ag.sportradar.sdk.sports.model.darts.DartsMatch
import ag.sportradar.sdk.sports.model.darts.DartsTeam

import com.google.gson.JsonObject

internal object DartsParser: MatchParser<DartsTeam, DartsDetailsCoverage, MatchStatus, TeamIntScoreWithPeriods<DartsTeam, PeriodStatus>, DartsMatch>() {
    /**
     * Passes the type, id and name straight into a generic FishnetMatchStatus, so darts uses no
     * status subtype here.
     */
    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String): FishnetMatchStatus {
        return FishnetMatchStatus(type, id, name)
    }

    /**
     * Returns a new FishnetDartsMatch bound to the given loadable environment and accurate time
     * provider.
     */
    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider): FishnetDartsMatch {
        return FishnetDartsMatch(environment, timeProvider)
    }

    /**
     * Ignores the coverage JSON, including null, and returns a default FishnetDartsDetailsCoverage
     * every time.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetDartsDetailsCoverage {
        return FishnetDartsDetailsCoverage()
    }
}
