/*
 * Bandy player built on the positional team player, fixing both the details type and
 * BandyPlayerPosition as the position type. Configuration and environment are forwarded unchanged.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.bandy.BandyPlayer
import ag.sportradar.sdk.sports.model.bandy.BandyPlayerDetails
import ag.sportradar.sdk.sports.model.bandy.BandyPlayerPosition

internal class FishnetBandyPlayer(config: FishnetConfiguration, environment: LoadableEnvironment) :
    FishnetPositionalTeamPlayer<BandyPlayerDetails, BandyPlayerPosition>(
        config,
        environment
    ),
    BandyPlayer
