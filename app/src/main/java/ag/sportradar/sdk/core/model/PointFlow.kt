/*
 * Describes point flow as groups of scoring items, kept as a map keyed by group and looked up per
 * group, where a lookup may return null.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.teammodels.Team

interface PointFlow<T : Team<*>, P : Enum<P>> {
    val groups: List<PointFlowGroup<T>>
    fun getItemsForGroup(group: PointFlowGroup<T>): List<PointFlowItem<T, P>>?

    val periodIndex: Int?
    /**
     * Point items grouped by [PointFlowGroup]
     */
    val pointItems: Map<PointFlowGroup<T>, List<PointFlowItem<T, P>>>?
    fun hasActiveGroup(): Boolean
}
