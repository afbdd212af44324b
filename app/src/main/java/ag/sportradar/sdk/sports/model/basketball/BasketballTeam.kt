package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * Model for a basketball team.
 */
interface BasketballTeam : Team<BasketballTeamDetails>
