package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.RankingMatchDetails

/**
 * Dota match details.
 */
interface DotaMatchDetails : RankingMatchDetails<DotaMatchStatistics, DotaTeam>
