package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * A League of Legends team with its set of players.
 */
interface LeagueOfLegendsTeam : Team<LeagueOfLegendsTeamDetails>
