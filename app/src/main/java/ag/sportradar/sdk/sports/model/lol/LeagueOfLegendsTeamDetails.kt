package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * League of legends team details.
 */
interface LeagueOfLegendsTeamDetails : SquadTeamDetails<LeagueOfLegendsTeam, LeagueOfLegendsMatch, LeagueOfLegendsStage, LeagueOfLegendsPlayer>
