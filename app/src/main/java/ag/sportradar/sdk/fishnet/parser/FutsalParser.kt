/*
 * Supplies the futsal pieces of the generic MatchParser: a new FishnetFutsalMatch bound to the
 * environment and time provider, and a coverage object read from JSON. Futsal has no status class
 * of its own; it uses the halftime-based status, and its scores are split by halftime-based
 * periods.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetFutsalDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetFutsalMatch
import ag.sportradar.sdk.fishnet.model.FishnetHalftimeBasedStatus
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.sports.model.HalftimeBasedPeriodStatus
import ag.sportradar.sdk.sports.model.HalftimeBasedStatus
import ag.sportradar.sdk.sports.model.futsal.FutsalDetailsCoverage
import ag.sportradar.sdk.sports.model.futsal.FutsalMatch
import ag.sportradar.sdk.sports.model.futsal.FutsalTeam

import com.google.gson.JsonObject

internal object FutsalParser :
    MatchParser<FutsalTeam,
            FutsalDetailsCoverage,
            HalftimeBasedStatus,
            TeamIntScoreWithPeriods<FutsalTeam, HalftimeBasedPeriodStatus>,
            FutsalMatch>() {

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ) = FishnetFutsalMatch(environment, timeProvider)

    /**
     * Builds the shared halftime-based status from the type, id and name, matching the
     * HalftimeBasedStatus type argument.
     */
    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String) =
        FishnetHalftimeBasedStatus(type, id, name)

    override fun parseCoverage(obj: JsonObject?): FishnetFutsalDetailsCoverage =
        FishnetFutsalDetailsCoverage().also {
            // With no coverage object the defaults stand; only "ballspotting" is read, into
            // hasBallCoordinate.
            if (obj != null) {
                it.hasBallCoordinate = obj.optBool("ballspotting")
            }
        }
}
