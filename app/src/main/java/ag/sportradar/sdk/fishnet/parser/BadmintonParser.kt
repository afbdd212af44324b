/*
 * Supplies the badminton hooks that MatchParser needs: a match status from type, id and name, a
 * new match bound to its environment and time provider, and a details coverage object. It holds no
 * state, and each call builds a fresh instance. Coverage ignores the feed and always comes back as
 * a default object.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetBadmintonDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetBadmintonMatch
import ag.sportradar.sdk.fishnet.model.FishnetBadmintonMatchStatus
import ag.sportradar.sdk.sports.model.badminton.BadmintonDetailsCoverage
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatch
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatchStatus
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeam

import com.google.gson.JsonObject

/**
 * Period scores here use the plain core PeriodStatus type rather than a badminton-specific one.
 */
internal object BadmintonParser :
    MatchParser<BadmintonTeam,
            BadmintonDetailsCoverage,
            BadmintonMatchStatus,
            TeamIntScoreWithPeriods<BadmintonTeam, PeriodStatus>,
            BadmintonMatch>() {

    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String): FishnetBadmintonMatchStatus {
        return FishnetBadmintonMatchStatus(type, id, name)
    }

    /**
     * The returned match carries only the environment and time provider; everything else is left
     * for later filling.
     */
    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider): FishnetBadmintonMatch {
        return FishnetBadmintonMatch(environment, timeProvider)
    }

    /**
     * Skips obj entirely, so coverage is the same default whether the JSON is null, empty or
     * complete.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetBadmintonDetailsCoverage {
        return FishnetBadmintonDetailsCoverage()
    }
}
