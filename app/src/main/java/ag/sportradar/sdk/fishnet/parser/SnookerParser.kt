/*
 * Fills the generic MatchParser with snooker types. createMatchStatus wraps type, id and name in a
 * FishnetSnookerMatchStatus, instantiateMatch returns a fresh FishnetSnookerMatch bound to the
 * environment and time provider, and parseCoverage ignores its argument. SnookerMatchStatus also
 * serves as the period status of the score type, so match and period states share one type.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetSnookerDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetSnookerMatch
import ag.sportradar.sdk.fishnet.model.FishnetSnookerMatchStatus
import ag.sportradar.sdk.sports.model.snooker.SnookerDetailsCoverage
import ag.sportradar.sdk.sports.model.snooker.SnookerMatch
import ag.sportradar.sdk.sports.model.snooker.SnookerMatchStatus
import ag.sportradar.sdk.sports.model.snooker.SnookerTeam

import com.google.gson.JsonObject

internal object SnookerParser :
    MatchParser<SnookerTeam, SnookerDetailsCoverage, SnookerMatchStatus, TeamIntScoreWithPeriods<SnookerTeam, SnookerMatchStatus>, SnookerMatch>() {

    override fun createMatchStatus(
        type: MatchStatusType,
        id: Long,
        name: String
    ): FishnetSnookerMatchStatus {
        return FishnetSnookerMatchStatus(type, id, name)
    }

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ): FishnetSnookerMatch {
        return FishnetSnookerMatch(environment, timeProvider)
    }

    /**
     * Returns a default coverage for every input, null included, so no coverage flags from the
     * JSON reach snooker matches.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetSnookerDetailsCoverage {
        return FishnetSnookerDetailsCoverage()
    }
}
