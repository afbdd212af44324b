/*
 * A snooker player built on FishnetTeamPlayer with SnookerPlayerDetails, passing the configuration
 * and environment unchanged to the base class.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.snooker.SnookerPlayer
import ag.sportradar.sdk.sports.model.snooker.SnookerPlayerDetails

internal class FishnetSnookerPlayer(
        config: FishnetConfiguration,
        environment: LoadableEnvironment
)
    : SnookerPlayer, FishnetTeamPlayer<SnookerPlayerDetails>(config, environment)
