/*
 * Floorball player bound to the positional team player base with floorball details and position
 * types; configuration and environment go straight to the base.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayer
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayerDetails
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayerPosition

internal class FishnetFloorballPlayer(config: FishnetConfiguration, environment: LoadableEnvironment): FishnetPositionalTeamPlayer<FloorballPlayerDetails, FloorballPlayerPosition>(config, environment), FloorballPlayer
