/*
 * Specialises ranking-based team seasons for League of Legends matches, teams and season details.
 */
package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.teammodels.RankingTeamSeason

interface LeagueOfLegendsSeason :
    RankingTeamSeason<
        LeagueOfLegendsMatch,
        LeagueOfLegendsTeam,
        LeagueOfLegendsSeasonDetails
    >
