package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.teammodels.RankingMatchDetails

/**
 * League of legends match details.
 */
interface LeagueOfLegendsMatchDetails : RankingMatchDetails<LeagueOfLegendsMatchStatistics, LeagueOfLegendsTeam>
