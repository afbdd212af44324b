package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * Represents a Dota 2 Team which has a set of players.
 */
interface DotaTeam : Team<DotaTeamDetails>
