package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails

/**
 * League of legends season details.
 */
interface LeagueOfLegendsSeasonDetails : RankingSeasonDetails<LeagueOfLegendsMatch, LeagueOfLegendsTeam>
