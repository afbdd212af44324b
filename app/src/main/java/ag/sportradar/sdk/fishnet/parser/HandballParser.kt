/*
 * Supplies the handball pieces of the generic MatchParser: a new FishnetHandballMatch tied to the
 * environment and time provider, and a FishnetHandballMatchStatus from type, id and name. Scores
 * use halftime-based periods, while the match status stays handball-specific.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetHandballDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetHandballMatch
import ag.sportradar.sdk.fishnet.model.FishnetHandballMatchStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.handball.HandballDetailsCoverage
import ag.sportradar.sdk.sports.model.handball.HandballMatch
import ag.sportradar.sdk.sports.model.handball.HandballMatchStatus
import ag.sportradar.sdk.sports.model.handball.HandballTeam

import com.google.gson.JsonObject

internal object HandballParser :
    MatchParser<HandballTeam,
            HandballDetailsCoverage,
            HandballMatchStatus,
            TeamIntScoreWithPeriods<HandballTeam, HalftimeBasedPeriodStatus>,
            HandballMatch>() {

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ) = FishnetHandballMatch(environment, timeProvider)

    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String) =
        FishnetHandballMatchStatus(type, id, name)

    /**
     * The JSON is ignored: every call returns a default FishnetHandballDetailsCoverage, so no
     * coverage flag is ever set from the response, whether it is null or not.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetHandballDetailsCoverage =
        FishnetHandballDetailsCoverage()
}
