/*
 * Binds the generic Fishnet season base to League of Legends match and season-details types so it
 * can be used as a LeagueOfLegendsSeason; it declares no members of its own.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatch
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsSeason
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsSeasonDetails

class FishnetLeagueOfLegendsSeason(
    environment: LoadableEnvironment
) : FishnetSeason<LeagueOfLegendsMatch, LeagueOfLegendsSeasonDetails>(
    environment
), LeagueOfLegendsSeason
