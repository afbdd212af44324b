/*
 * Handball player built on the positional team player, with its details typed as
 * HandballPlayerDetails and its position as HandballPlayerPosition.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.handball.HandballPlayer
import ag.sportradar.sdk.sports.model.handball.HandballPlayerDetails
import ag.sportradar.sdk.sports.model.handball.HandballPlayerPosition

/**
 * Unlike the handball team, it takes no model resolver; only the configuration and environment are
 * forwarded.
 */
internal class FishnetHandballTeamPlayer(
    config: FishnetConfiguration,
    environment: LoadableEnvironment
) :
    FishnetPositionalTeamPlayer<HandballPlayerDetails, HandballPlayerPosition>(config, environment),
    HandballPlayer
