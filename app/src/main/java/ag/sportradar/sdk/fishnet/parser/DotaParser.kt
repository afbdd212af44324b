/*
 * Supplies the Dota-specific pieces that the shared MatchParser base asks for: a new match object
 * bound to the environment and time provider, a coverage object and match status objects. Unlike
 * sports that read coverage flags from the feed, coverage here never looks at its input. Scores
 * are typed with the general PeriodStatus for their periods.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetDotaMatch
import ag.sportradar.sdk.fishnet.model.FishnetGenericCoverage
import ag.sportradar.sdk.fishnet.model.FishnetMatchStatus
import ag.sportradar.sdk.sports.model.dota.DotaMatch
import ag.sportradar.sdk.sports.model.dota.DotaTeam

import com.google.gson.JsonObject

internal object DotaParser :MatchParser<DotaTeam, DetailsCoverage, MatchStatus, TeamIntScoreWithPeriods<DotaTeam, PeriodStatus>, DotaMatch>(){

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider,
    ): FishnetDotaMatch {
        // A new match is built on every call, so parsed matches never share state through this
        // object.
        return FishnetDotaMatch(environment, timeProvider)
    }

    /**
     * The json is ignored even when present, so every call returns a default
     * FishnetGenericCoverage.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetGenericCoverage {
        return FishnetGenericCoverage()
    }

    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String): FishnetMatchStatus {
        return FishnetMatchStatus(type, id, name)
    }
}
