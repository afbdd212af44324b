package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.teammodels.RankingMatchDetails

/**
 * Snooker match details.
 */
interface SnookerMatchDetails : RankingMatchDetails<SnookerMatchStatistics, SnookerTeam>
