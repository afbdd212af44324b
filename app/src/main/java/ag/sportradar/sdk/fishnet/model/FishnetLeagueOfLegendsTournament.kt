/*
 * Types the shared team-tournament base with League of Legends match, team and details types and
 * exposes the result as a LeagueOfLegendsTournament.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatch
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeam
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTournament
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTournamentDetails

/**
 * Declared open so that subclasses can extend it.
 */
open class FishnetLeagueOfLegendsTournament(
    environment: LoadableEnvironment
) : FishnetTeamTournamentBase<LeagueOfLegendsMatch, LeagueOfLegendsTeam, LeagueOfLegendsTournamentDetails>(
    environment
), LeagueOfLegendsTournament
