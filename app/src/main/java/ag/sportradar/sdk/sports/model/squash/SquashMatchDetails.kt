package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.RankingMatchDetails

/**
 * Squash match details.
 */
interface SquashMatchDetails : RankingMatchDetails<SquashMatchStatistics, SquashTeam>
