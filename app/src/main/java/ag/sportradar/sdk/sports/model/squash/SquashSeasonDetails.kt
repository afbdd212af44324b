package ag.sportradar.sdk.sports.model.squash

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Squash season details.
 */
interface SquashSeasonDetails : RankingSeasonDetails<SquashMatch, SquashTeam> {
    val playerStats: MultiValueMap<SquashPlayer, SquashPlayerStatistics>?
}
