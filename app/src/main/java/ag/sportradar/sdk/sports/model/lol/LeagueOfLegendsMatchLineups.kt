package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * LOL match lineup.
 */
interface LeagueOfLegendsMatchLineups : MatchLineups<LeagueOfLegendsPlayer, LeagueOfLegendsTeamLineup>
