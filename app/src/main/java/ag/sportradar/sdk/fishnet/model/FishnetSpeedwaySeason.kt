/*
 * Speedway season that fixes the generic FishnetSeason to speedway races and season details,
 * passing the environment straight through and adding nothing else.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRace
import ag.sportradar.sdk.sports.model.speedway.SpeedwaySeason
import ag.sportradar.sdk.sports.model.speedway.SpeedwaySeasonDetails

class FishnetSpeedwaySeason(environment: LoadableEnvironment) :
    FishnetSeason<SpeedwayRace, SpeedwaySeasonDetails>(environment), SpeedwaySeason
