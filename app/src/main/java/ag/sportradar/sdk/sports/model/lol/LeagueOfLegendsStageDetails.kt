package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.teammodels.TeamStageDetails

/**
 * LOL stage details.
 */
interface LeagueOfLegendsStageDetails : TeamStageDetails<LeagueOfLegendsMatch, LeagueOfLegendsTeam>
