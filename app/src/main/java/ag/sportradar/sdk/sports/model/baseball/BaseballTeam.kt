package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.Team

/**
 * An interface representing informative data for a baseball [Team].
 */
interface BaseballTeam : Team<BaseballTeamDetails>
