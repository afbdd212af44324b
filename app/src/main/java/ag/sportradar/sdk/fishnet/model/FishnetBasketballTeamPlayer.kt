/*
 * Basketball player model that hands the configuration and loading environment to
 * FishnetPositionalTeamPlayer, fixing its details type to BasketballPlayerDetails and its position
 * type to BasketballPlayerPosition.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayer
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayerDetails
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayerPosition

class FishnetBasketballTeamPlayer(
    config: FishnetConfiguration,
    environment: LoadableEnvironment,
) : FishnetPositionalTeamPlayer<BasketballPlayerDetails, BasketballPlayerPosition>(
    config,
    environment
),
    BasketballPlayer
