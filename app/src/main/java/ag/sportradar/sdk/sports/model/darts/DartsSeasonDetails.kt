package ag.sportradar.sdk.sports.model.darts

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails
import ag.sportradar.sdk.core.util.MultiValueMap

/**
 * Darts season details.
 */
interface DartsSeasonDetails : RankingSeasonDetails<DartsMatch, DartsTeam> {
    val playerStats: MultiValueMap<DartsPlayer, DartsPlayerStatistics>?
}
