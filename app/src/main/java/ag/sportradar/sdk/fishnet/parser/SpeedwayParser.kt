/*
 * Adapts MatchParser to speedway, where the match type is a race. createMatchStatus builds a
 * FishnetSpeedwayRaceStatus from type, id and name, and instantiateMatch returns a fresh
 * FishnetSpeedwayRace bound to the environment and time provider. SpeedwayRaceStatus serves both
 * as the race status and as the score's period status.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.teammodels.MatchStatusType
import ag.sportradar.sdk.core.model.teammodels.TeamIntScoreWithPeriods
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.model.FishnetSpeedwayDetailsCoverage
import ag.sportradar.sdk.fishnet.model.FishnetSpeedwayRace
import ag.sportradar.sdk.fishnet.model.FishnetSpeedwayRaceStatus
import ag.sportradar.sdk.sports.model.speedway.SpeedwayDetailsCoverage
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRace
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRaceStatus
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTeam

import com.google.gson.JsonObject

internal object SpeedwayParser :
    MatchParser<SpeedwayTeam, SpeedwayDetailsCoverage, SpeedwayRaceStatus, TeamIntScoreWithPeriods<SpeedwayTeam, SpeedwayRaceStatus>, SpeedwayRace>() {

    override fun createMatchStatus(
        type: MatchStatusType,
        id: Long,
        name: String
    ): FishnetSpeedwayRaceStatus {
        return FishnetSpeedwayRaceStatus(type, id, name)
    }

    override fun instantiateMatch(
        environment: LoadableEnvironment,
        timeProvider: AccurateTimeProvider
    ): FishnetSpeedwayRace {
        return FishnetSpeedwayRace(environment, timeProvider)
    }

    /**
     * Ignores obj, so every race gets a default coverage whatever the JSON holds, including when
     * obj is null.
     */
    override fun parseCoverage(obj: JsonObject?): FishnetSpeedwayDetailsCoverage {
        return FishnetSpeedwayDetailsCoverage()
    }
}
