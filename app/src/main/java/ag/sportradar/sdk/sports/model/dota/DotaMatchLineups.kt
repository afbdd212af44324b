package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.MatchLineups

/**
 * DOTA match lineup.
 */
interface DotaMatchLineups : MatchLineups<DotaPlayer, DotaTeamLineup>
