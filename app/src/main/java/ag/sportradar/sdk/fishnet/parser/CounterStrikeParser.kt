/*
 * Supplies the Counter-Strike pieces to the generic MatchParser: how to create a match status,
 * which match class to instantiate and which coverage to attach. The type arguments bind the
 * shared parsing logic to Counter-Strike teams, period scores and CounterStrikeMatch, so its
 * results come back correctly typed.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.MatchStatus
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.PeriodStatus
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetCounterStrikeMatch
import ag.sportradar.sdk.fishnet.model.FishnetGenericCoverage
import ag.sportradar.sdk.fishnet.model.FishnetMatchStatus
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatch
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeam
import com.google.gson.JsonObject

internal object CounterStrikeParser : MatchParser<
        CounterStrikeTeam,
        DetailsCoverage,
        MatchStatus,
        TeamIntScoreWithPeriods<CounterStrikeTeam, PeriodStatus>,
        CounterStrikeMatch
        >() {

    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String) =
        FishnetMatchStatus(type, id, name)

    // Creates a new FishnetCounterStrikeMatch bound to the given environment and time provider.
    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ) =
        FishnetCounterStrikeMatch(environment, timeProvider)

    // The JSON is ignored, even when null, so every match gets a new FishnetGenericCoverage.
    override fun parseCoverage(obj: JsonObject?) = FishnetGenericCoverage()
}
