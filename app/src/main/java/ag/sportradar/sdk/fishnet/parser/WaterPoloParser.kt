/*
 * Binds water polo types to the generic MatchParser rather than the service variant used by the
 * other sports. It only provides the factories for coverage, status and the match object. The
 * score type is parameterized by WaterPoloMatchStatus in the place where other sports use a period
 * status.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetWaterPoloDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetWaterPoloMatch
import ag.sportradar.sdk.fishnet.model.FishnetWaterPoloMatchStatus
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloDetailsCoverage
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatch
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchStatus
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeam

import com.google.gson.JsonObject

internal object WaterPoloParser : MatchParser<
        WaterPoloTeam,
        WaterPoloDetailsCoverage,
        WaterPoloMatchStatus,
        TeamIntScoreWithPeriods<WaterPoloTeam, WaterPoloMatchStatus>,
        WaterPoloMatch>() {

    /**
     * Always returns a fresh default coverage; the JSON argument is never read.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetWaterPoloDetailsCoverage = FishnetWaterPoloDetailsCoverage()

    /**
     * Builds the water polo status from the type, id and name the base parser extracted.
     */
    override fun createMatchStatus(type: MatchStatusType,
            id: Long,
            name: String): FishnetWaterPoloMatchStatus =
            FishnetWaterPoloMatchStatus(type, id, name)

    /**
     * Produces the empty match instance that the base parser populates.
     */
    override fun instantiateMatch(environment: LoadableEnvironment, timeProvider: AccurateTimeProvider): FishnetWaterPoloMatch =
            FishnetWaterPoloMatch(environment, timeProvider)

}
