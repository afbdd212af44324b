package ag.sportradar.sdk.sports.model.baseball

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Baseball team details.
 */
interface BaseballTeamDetails : SquadTeamDetails<BaseballTeam, BaseballMatch, BaseballStage, BaseballPlayer>
