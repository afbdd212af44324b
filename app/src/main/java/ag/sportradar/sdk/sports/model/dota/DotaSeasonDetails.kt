package ag.sportradar.sdk.sports.model.dota

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails

/**
 * Dota season details.
 */
interface DotaSeasonDetails : RankingSeasonDetails<DotaMatch, DotaTeam>
