/*
 * Supplies the American football pieces that the shared MatchParser base needs: a match status, an
 * empty match bound to an environment and a time provider, and the details coverage. Each override
 * only constructs the sport's concrete type from its arguments, and the object keeps no state
 * between calls. Coverage is never read from the feed here.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetAmericanFootballMatch
import ag.sportradar.sdk.fishnet.model.FishnetAmericanFootballMatchStatus
import ag.sportradar.sdk.fishnet.model.FishnetGenericCoverage
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatch
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchStatus
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPeriodStatus
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeam

import com.google.gson.JsonObject

/**
 * As a Kotlin object, a single shared instance serves every American football parse. The type
 * arguments fix the team, coverage, status, period-based score and match types that the base works
 * with.
 */
internal object AmericanFootballParser :
    MatchParser<AmericanFootballTeam,
            DetailsCoverage,
            AmericanFootballMatchStatus,
            TeamIntScoreWithPeriods<AmericanFootballTeam, AmericanFootballPeriodStatus>,
            AmericanFootballMatch>() {

    /**
     * Passes type, id and name straight to the concrete status, so every value the caller gives
     * ends up in the result.
     */
    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String): FishnetAmericanFootballMatchStatus {
        return FishnetAmericanFootballMatchStatus(type, id, name)
    }

    /**
     * Returns a new match on each call. It holds only the environment and time provider; any other
     * match data has to be filled in afterwards.
     */
    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider): FishnetAmericanFootballMatch {
        return FishnetAmericanFootballMatch(environment, timeProvider)
    }

    /**
     * Ignores obj whether it is null or not, and returns a fresh FishnetGenericCoverage each time,
     * so nothing in the feed changes the coverage for this sport.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetGenericCoverage {
        return FishnetGenericCoverage()
    }
}
