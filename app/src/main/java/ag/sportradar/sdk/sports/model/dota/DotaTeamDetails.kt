package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.SquadTeamDetails

/**
 * Dota team details.
 */
interface DotaTeamDetails : SquadTeamDetails<DotaTeam, DotaMatch, DotaStage, DotaPlayer>
