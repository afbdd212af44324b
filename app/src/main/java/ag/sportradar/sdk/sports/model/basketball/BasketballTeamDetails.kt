package ag.sportradar.sdk.sports.model.basketball

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Basketball team details.
 */
interface BasketballTeamDetails : SquadTeamDetails<BasketballTeam, BasketballMatch, BasketballStage, BasketballPlayer>
