/*
 * Supplies the baseball hooks that MatchParser needs: a match status from type, id and name, a new
 * match bound to its environment and time provider, and a details coverage object. Each hook
 * constructs a fresh concrete instance from its arguments, and the object holds no state. The
 * coverage hook ignores its JSON and always returns a default FishnetBaseballDetailsCoverage.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetBaseballDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetBaseballMatch
import ag.sportradar.sdk.fishnet.model.FishnetBaseballMatchStatus
import ag.sportradar.sdk.sports.model.baseball.BaseballDetailsCoverage
import ag.sportradar.sdk.sports.model.baseball.BaseballMatch
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchStatus
import ag.sportradar.sdk.sports.model.baseball.BaseballPeriodStatus
import ag.sportradar.sdk.sports.model.baseball.BaseballTeam

import com.google.gson.JsonObject

/**
 * The score type argument uses BaseballPeriodStatus for periods, so period scores are typed by
 * that baseball-specific status.
 */
internal object BaseballParser :
    MatchParser<BaseballTeam,
            BaseballDetailsCoverage,
            BaseballMatchStatus,
            TeamIntScoreWithPeriods<BaseballTeam, BaseballPeriodStatus>,
            BaseballMatch>() {

    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String): FishnetBaseballMatchStatus {
        return FishnetBaseballMatchStatus(type, id, name)
    }

    /**
     * The match starts out holding only the environment and time provider passed in.
     */
    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider): FishnetBaseballMatch {
        return FishnetBaseballMatch(environment, timeProvider)
    }

    /**
     * obj is never read, so a null and a filled coverage object give identical default coverage.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetBaseballDetailsCoverage {
        return FishnetBaseballDetailsCoverage()
    }
}
