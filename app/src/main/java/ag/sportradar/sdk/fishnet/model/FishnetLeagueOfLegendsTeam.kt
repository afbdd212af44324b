/*
 * Specializes the generic Fishnet team for League of Legends by fixing its details type and
 * implementing LeagueOfLegendsTeam.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeam
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeamDetails

/**
 * All three constructor arguments go unchanged to FishnetTeam, and the model resolver may be null.
 */
class FishnetLeagueOfLegendsTeam(
    config: FishnetConfiguration,
    modelResolver: CrossRequestModelResolver?,
    environment: LoadableEnvironment
) : FishnetTeam<LeagueOfLegendsTeamDetails>(
    config,
    modelResolver,
    environment
), LeagueOfLegendsTeam
