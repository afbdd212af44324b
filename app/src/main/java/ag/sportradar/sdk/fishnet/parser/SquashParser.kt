/*
 * Adapts MatchParser to squash. createMatchStatus wraps type, id and name in a
 * FishnetSquashMatchStatus, and instantiateMatch returns a fresh FishnetSquashMatch bound to the
 * environment and time provider. SquashMatchStatus doubles as the period status in the score type,
 * so match and period states come from one type.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetSquashDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetSquashMatch
import ag.sportradar.sdk.fishnet.model.FishnetSquashMatchStatus
import ag.sportradar.sdk.sports.model.squash.SquashDetailsCoverage
import ag.sportradar.sdk.sports.model.squash.SquashMatch
import ag.sportradar.sdk.sports.model.squash.SquashMatchStatus
import ag.sportradar.sdk.sports.model.squash.SquashTeam

import com.google.gson.JsonObject

internal object SquashParser :
    MatchParser<SquashTeam, SquashDetailsCoverage, SquashMatchStatus, TeamIntScoreWithPeriods<SquashTeam, SquashMatchStatus>, SquashMatch>() {

    override fun createMatchStatus(
        type: MatchStatusType,
        id: Long,
        name: String
    ): FishnetSquashMatchStatus {
        return FishnetSquashMatchStatus(type, id, name)
    }

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ): FishnetSquashMatch {
        return FishnetSquashMatch(environment, timeProvider)
    }

    /**
     * Builds a default coverage without reading obj, so coverage JSON, whether present or null,
     * has no effect on squash matches.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetSquashDetailsCoverage {
        return FishnetSquashDetailsCoverage()
    }
}
