/*
 * Adapts MatchParser to soccer. Statuses are FishnetHalftimeBasedStatus values, instantiateMatch
 * returns a fresh FishnetSoccerMatch bound to the environment and time provider, and coverage
 * carries a ball-coordinate flag. The match status type is HalftimeBasedStatus while score periods
 * use HalftimeBasedPeriodStatus, so match and period statuses are distinct types here.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetHalftimeBasedStatus
import ag.sportradar.sdk.fishnet.model.FishnetSoccerDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetSoccerMatch
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedStatus
import ag.sportradar.sdk.sports.model.soccer.SoccerDetailsCoverage
import ag.sportradar.sdk.sports.model.soccer.SoccerMatch
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam

import com.google.gson.JsonObject

internal object SoccerParser : MatchParser<
        SoccerTeam, SoccerDetailsCoverage, HalftimeBasedStatus,
        TeamIntScoreWithPeriods<SoccerTeam, HalftimeBasedPeriodStatus>, SoccerMatch
        >() {

    override fun createMatchStatus(
        type: MatchStatusType,
        id: Long,
        name: String
    ): FishnetHalftimeBasedStatus {
        return FishnetHalftimeBasedStatus(type, id, name)
    }

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ): FishnetSoccerMatch {
        return FishnetSoccerMatch(environment, timeProvider)
    }

    // Starts from a default coverage and sets hasBallCoordinate from the ballspotting key only
    // when obj is non-null. A null obj returns the coverage with its default flag.
    override fun parseCoverage(obj: JsonObject?): FishnetSoccerDetailsCoverage {
        return FishnetSoccerDetailsCoverage().also { coverage ->
            obj?.let { coverage.hasBallCoordinate = it.optBool("ballspotting") }
        }
    }
}
