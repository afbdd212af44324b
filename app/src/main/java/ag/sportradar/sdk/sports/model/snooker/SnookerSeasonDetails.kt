package ag.sportradar.sdk.sports.model.snooker

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Snooker season details.
 */
interface SnookerSeasonDetails : RankingSeasonDetails<SnookerMatch, SnookerTeam> {
    val playerStats: MultiValueMap<SnookerPlayer, SnookerPlayerStatistics>?
}
