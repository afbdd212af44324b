package ag.sportradar.sdk.sports.model.volleyball

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Volleyball team details.
 */
interface VolleyballTeamDetails : SquadTeamDetails<VolleyballTeam, VolleyballMatch, VolleyballStage, VolleyballPlayer>
