/*
 * Connects the volleyball model types to the shared service match parser. It supplies only the
 * factories the base class needs: a status, a match object and a coverage object. Score parsing
 * and all other steps come from the base class unchanged.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsCoverage
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetGenericCoverage
import ag.sportradar.sdk.fishnet.model.FishnetVolleyballMatch
import ag.sportradar.sdk.fishnet.model.FishnetVolleyballMatchStatus
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatch
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchStatus
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPeriodStatus
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeam

import com.google.gson.JsonObject

internal object VolleyballParser : ServiceMatchParser<
        VolleyballTeam,
        DetailsCoverage,
        VolleyballMatchStatus,
        VolleyballPeriodStatus,
        TeamIntScoreWithPeriods<VolleyballTeam, VolleyballPeriodStatus>,
        VolleyballMatch
        >() {
    // Ignores the incoming JSON, even when non-null, and always returns a new empty generic
    // coverage; no volleyball coverage fields are read.
    override fun parseCoverage(obj: JsonObject?): FishnetGenericCoverage {
        return FishnetGenericCoverage()
    }

    // Wraps the status fields already parsed by the base class into the volleyball status type.
    override fun createMatchStatus(type: MatchStatusType,
            id: Long,
            name: String): FishnetVolleyballMatchStatus = FishnetVolleyballMatchStatus(type, id, name)

    // Creates the empty match that the base parser then fills.
    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider): FishnetVolleyballMatch =
            FishnetVolleyballMatch(environment, timeProvider)

}
