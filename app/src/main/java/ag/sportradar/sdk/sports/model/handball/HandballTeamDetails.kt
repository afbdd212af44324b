package ag.sportradar.sdk.sports.model.handball

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Handball team details.
 */
interface HandballTeamDetails : SquadTeamDetails<HandballTeam, HandballMatch, HandballStage, HandballPlayer>
