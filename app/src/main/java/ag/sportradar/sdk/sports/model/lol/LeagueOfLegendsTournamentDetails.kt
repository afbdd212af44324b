package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

/**
 * League of legends tournament details.
 */
interface LeagueOfLegendsTournamentDetails : TeamTournamentDetails<LeagueOfLegendsMatch, LeagueOfLegendsTeam, LeagueOfLegendsSeason>
