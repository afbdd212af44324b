/*
 * One team's row in a ranking table, with optional promotion/relegation marker and statistics.
 */
package ag.sportradar.sdk.core.model.teammodels.statistics

import ag.sportradar.sdk.core.model.teammodels.Team

interface RankingTableItem<T : Team<*>> {
    val promotionRelegation: PromotionRelegation?
    val team: T
    val statistics: List<RankingTableStatistics>?
}
