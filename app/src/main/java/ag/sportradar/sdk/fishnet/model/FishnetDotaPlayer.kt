/*
 * Dota player model that adds nothing to FishnetESportsPlayer, typed to Dota player details, so
 * merging and media URLs come from there.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.dota.DotaPlayer
import ag.sportradar.sdk.sports.model.dota.DotaPlayerDetails

internal class FishnetDotaPlayer(
    config: FishnetConfiguration,
    environment: LoadableEnvironment,
) : FishnetESportsPlayer<DotaPlayerDetails>(config, environment), DotaPlayer
