package ag.sportradar.sdk.sports.model.soccer

import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * Soccer data model interface for soccer team.
 */
interface SoccerTeam : Team<SoccerTeamDetails>
