package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.teammodels.TeamTournament

/**
 * A League of Legends tournament.
 */
interface LeagueOfLegendsTournament : TeamTournament<LeagueOfLegendsMatch, LeagueOfLegendsTeam, LeagueOfLegendsTournamentDetails>
