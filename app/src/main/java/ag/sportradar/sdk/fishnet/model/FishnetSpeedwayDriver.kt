/*
 * Models a speedway driver as a team player with speedway driver details, passing config and
 * environment straight to the base and adding no members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.speedway.SpeedwayDriver
import ag.sportradar.sdk.sports.model.speedway.SpeedwayDriverDetails

class FishnetSpeedwayDriver(config: FishnetConfiguration, environment: LoadableEnvironment): FishnetTeamPlayer<SpeedwayDriverDetails>(config, environment), SpeedwayDriver
