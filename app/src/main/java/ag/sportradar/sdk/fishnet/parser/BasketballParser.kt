/*
 * Supplies the basketball hooks that MatchParser needs: a match status, a new match bound to its
 * environment and time provider, and a details coverage object. The status class here is
 * FishnetBasketballStatus. Coverage is the only hook that reads JSON: it copies "ballspotting"
 * into hasBallCoordinate and otherwise keeps the defaults.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetBasketballDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetBasketballMatch
import ag.sportradar.sdk.fishnet.model.FishnetBasketballStatus
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.sports.model.basketball.BasketballDetailsCoverage
import ag.sportradar.sdk.sports.model.basketball.BasketballMatch
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchStatus
import ag.sportradar.sdk.sports.model.basketball.BasketballTeam

import com.google.gson.JsonObject

/**
 * The score type argument uses BasketballMatchStatus as its period type, so period scores are
 * typed by the match status class.
 */
internal object BasketballParser :
    MatchParser<BasketballTeam,
            BasketballDetailsCoverage,
            BasketballMatchStatus,
            TeamIntScoreWithPeriods<BasketballTeam, BasketballMatchStatus>,
            BasketballMatch>() {

    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String): FishnetBasketballStatus {
        return FishnetBasketballStatus(type, id, name)
    }

    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider): FishnetBasketballMatch {
        return FishnetBasketballMatch(environment, timeProvider)
    }

    /**
     * Builds a fresh coverage on every call, so flags never leak from one parse into the next.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetBasketballDetailsCoverage {
        val coverage = FishnetBasketballDetailsCoverage()

        // A null obj skips this block and leaves hasBallCoordinate at its default. A non-null obj
        // sets it from optBool on the "ballspotting" key.
        obj?.let {
            coverage.hasBallCoordinate = it.optBool("ballspotting")
        }

        return coverage
    }
}
