/*
 * Supplies the bandy hooks that MatchParser needs: a match status, a new match bound to its
 * environment and time provider, and a details coverage object. Coverage is the one hook that
 * reads the feed. It copies the "ballspotting" value into hasBallCoordinate, and the object keeps
 * no state between calls.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetBandyDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetBandyMatch
import ag.sportradar.sdk.fishnet.model.FishnetBandyMatchStatus
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.bandy.BandyDetailsCoverage
import ag.sportradar.sdk.sports.model.bandy.BandyMatch
import ag.sportradar.sdk.sports.model.bandy.BandyMatchStatus
import ag.sportradar.sdk.sports.model.bandy.BandyTeam

import com.google.gson.JsonObject

/**
 * Scores are tracked by halves, since HalftimeBasedPeriodStatus is the period type argument.
 */
internal object BandyParser :
    MatchParser<BandyTeam,
            BandyDetailsCoverage,
            BandyMatchStatus,
            TeamIntScoreWithPeriods<BandyTeam, HalftimeBasedPeriodStatus>,
            BandyMatch>() {

    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String): FishnetBandyMatchStatus {
        return FishnetBandyMatchStatus(type, id, name)
    }

    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider): FishnetBandyMatch {
        return FishnetBandyMatch(environment, timeProvider)
    }

    /**
     * Always starts from a fresh default coverage, so no value carries over from an earlier parse.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetBandyDetailsCoverage {
        val coverage = FishnetBandyDetailsCoverage()

        // When obj is null, this block is skipped and hasBallCoordinate keeps the default from
        // FishnetBandyDetailsCoverage. Otherwise it is set to whatever optBool reads for
        // "ballspotting".
        obj?.let {
            coverage.hasBallCoordinate = it.optBool("ballspotting")
        }

        return coverage
    }
}
