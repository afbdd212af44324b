/*
 * Gives a Counter-Strike player the shared e-sports player behaviour, typed with Counter-Strike
 * player details.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikePlayer
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikePlayerDetails

/**
 * Has no body, so config and environment go unchanged to FishnetESportsPlayer.
 */
internal class FishnetCounterStrikePlayer internal constructor(
    config: FishnetConfiguration,
    environment: LoadableEnvironment
) : FishnetESportsPlayer<CounterStrikePlayerDetails>(config, environment), CounterStrikePlayer
