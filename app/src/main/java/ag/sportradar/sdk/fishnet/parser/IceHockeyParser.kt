/*
 * Supplies the ice hockey pieces of the generic MatchParser: a new FishnetIceHockeyMatch tied to
 * the environment and time provider, a FishnetIceHockeyMatchStatus built from type, id and name,
 * and a coverage object read from JSON. The same ice hockey status type also parameterises the
 * period scores, so periods and match share one status class.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetIceHockeyDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetIceHockeyMatch
import ag.sportradar.sdk.fishnet.model.FishnetIceHockeyMatchStatus
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyDetailsCoverage
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatch
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchStatus
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeam

import com.google.gson.JsonObject

internal object IceHockeyParser :
    MatchParser<IceHockeyTeam,
            IceHockeyDetailsCoverage,
            IceHockeyMatchStatus,
            TeamIntScoreWithPeriods<IceHockeyTeam, IceHockeyMatchStatus>,
            IceHockeyMatch>() {

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ) = FishnetIceHockeyMatch(environment, timeProvider)

    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String) =
        FishnetIceHockeyMatchStatus(type, id, name)

    override fun parseCoverage(obj: JsonObject?): FishnetIceHockeyDetailsCoverage =
        FishnetIceHockeyDetailsCoverage().also {
            // A null coverage object gives default coverage; otherwise the "ballspotting" flag is
            // copied into hasBallCoordinate and nothing else in the object is read.
            if (obj != null) {
                it.hasBallCoordinate = obj.optBool("ballspotting")
            }
        }
}
