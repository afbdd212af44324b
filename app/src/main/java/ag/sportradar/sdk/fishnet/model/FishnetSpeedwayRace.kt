/*
 * Binds the generic staged-match implementation to the speedway model types, so a speedway race
 * takes all of its loading and state handling from FishnetStagedMatchImpl and declares no members
 * of its own.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.sports.model.speedway.SpeedwayDetailsCoverage
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRace
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRaceDetails
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRaceStatus
import ag.sportradar.sdk.sports.model.speedway.SpeedwayStage
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTeam
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTournament

/**
 * The race status type fills both the fourth and the fifth type slots, and the environment and
 * time provider go unchanged to the base constructor; the class is open so it can be subclassed.
 */
open class FishnetSpeedwayRace(
    environment: LoadableEnvironment,
    timeProvider: AccurateTimeProvider
) :
    FishnetStagedMatchImpl<SpeedwayTeam,
            SpeedwayRaceDetails,
            SpeedwayDetailsCoverage,
            SpeedwayRaceStatus,
            SpeedwayRaceStatus,
            SpeedwayStage,
            SpeedwayTournament>(environment, timeProvider), SpeedwayRace
