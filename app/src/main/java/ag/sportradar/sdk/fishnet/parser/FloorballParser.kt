/*
 * Supplies the floorball pieces of the generic MatchParser: a new FishnetFloorballMatch bound to
 * the given environment and time provider, a FishnetFloorballMatchStatus made from a status type,
 * id and name, and a coverage object read from JSON. The object keeps no state of its own, so each
 * call returns a fresh instance.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetFloorballDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetFloorballMatch
import ag.sportradar.sdk.fishnet.model.FishnetFloorballMatchStatus
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.sports.model.floorball.FloorballDetailsCoverage
import ag.sportradar.sdk.sports.model.floorball.FloorballMatch
import ag.sportradar.sdk.sports.model.floorball.FloorballMatchStatus
import ag.sportradar.sdk.sports.model.floorball.FloorballTeam

import com.google.gson.JsonObject

internal object FloorballParser :
    MatchParser<FloorballTeam,
            FloorballDetailsCoverage,
            FloorballMatchStatus,
            TeamIntScoreWithPeriods<FloorballTeam, FloorballMatchStatus>,
            FloorballMatch>() {

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ) = FishnetFloorballMatch(environment, timeProvider)

    override fun createMatchStatus(type: MatchStatusType, id: Long, name: String) =
        FishnetFloorballMatchStatus(type, id, name)

    override fun parseCoverage(obj: JsonObject?): FishnetFloorballDetailsCoverage =
        FishnetFloorballDetailsCoverage().also {
            // A null coverage object leaves every flag at its default; otherwise only
            // "ballspotting" is read, and it sets hasBallCoordinate.
            if (obj != null) {
                it.hasBallCoordinate = obj.optBool("ballspotting")
            }
        }
}
