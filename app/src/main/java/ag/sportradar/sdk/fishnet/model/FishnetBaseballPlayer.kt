/*
 * Defines the baseball player model by fixing FishnetPositionalTeamPlayer's detail and position
 * types to baseball ones; configuration and environment go straight to that base, which supplies
 * all behaviour.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayer
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayerDetails
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayerPosition

class FishnetBaseballPlayer(
    config: FishnetConfiguration,
    environment: LoadableEnvironment
) : FishnetPositionalTeamPlayer<BaseballPlayerDetails, BaseballPlayerPosition>(config, environment), BaseballPlayer
