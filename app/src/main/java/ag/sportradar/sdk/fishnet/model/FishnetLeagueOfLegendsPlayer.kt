/*
 * League of Legends player model: FishnetESportsPlayer typed with LeagueOfLegendsPlayerDetails and
 * exposed as LeagueOfLegendsPlayer.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsPlayer
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsPlayerDetails

/**
 * Built on FishnetESportsPlayer, not on a positional team player, so it takes no position type. It
 * declares no members of its own.
 */
class FishnetLeagueOfLegendsPlayer(config: FishnetConfiguration, environment: LoadableEnvironment):
        FishnetESportsPlayer<LeagueOfLegendsPlayerDetails>(config, environment),
        LeagueOfLegendsPlayer
