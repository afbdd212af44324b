package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Water polo team details.
 */
interface WaterPoloTeamDetails : SquadTeamDetails<WaterPoloTeam, WaterPoloMatch, WaterPoloStage, WaterPoloPlayer>
