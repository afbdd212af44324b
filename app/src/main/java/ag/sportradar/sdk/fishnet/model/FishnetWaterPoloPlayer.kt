/*
 * Water polo player that takes all its behaviour from FishnetPositionalTeamPlayer, fixed to the
 * water polo details and position types; config and environment go to the base constructor
 * unchanged.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayer
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayerDetails
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayerPosition

internal class FishnetWaterPoloPlayer(
    config: FishnetConfiguration,
    environment: LoadableEnvironment
) : FishnetPositionalTeamPlayer<WaterPoloPlayerDetails, WaterPoloPlayerPosition>(config, environment), WaterPoloPlayer
