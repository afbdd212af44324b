package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.TeamLineup

/**
 * DOTA2 team lineup.
 */
interface DotaTeamLineup : TeamLineup<DotaPlayer>
