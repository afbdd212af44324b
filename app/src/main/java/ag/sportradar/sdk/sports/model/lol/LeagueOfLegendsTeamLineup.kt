package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * LOL team lineup.
 */
interface LeagueOfLegendsTeamLineup : TeamLineup<LeagueOfLegendsPlayer>
