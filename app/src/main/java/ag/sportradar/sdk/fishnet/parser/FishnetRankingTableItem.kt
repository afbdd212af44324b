/*
 * Mutable RankingTableItem that is filled after construction; the promotion data and the
 * statistics stay null unless they are assigned.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTableStatistics

import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.statistics.PromotionRelegation
import ag.sportradar.sdk.core.model.teammodels.statistics.RankingTableItem

internal class FishnetRankingTableItem<T : Team<*>> : RankingTableItem<T> {
    override var promotionRelegation: PromotionRelegation? = null
    override var statistics: List<RankingTableStatistics>? = null
    /**
     * Must be assigned before it is read; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var team: T
}
