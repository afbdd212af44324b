package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.model.teammodels.Team

interface PointFlow<T : Team<*>, P : Enum<P>> {
    fun getGroups(): List<PointFlowGroup<T>>
    /**
     * Null means the group has no item list in this flow.
     */
    fun getItemsForGroup(group: PointFlowGroup<T>): List<PointFlowItem<T, P>>?

    fun getPeriodIndex(): Int?

    /**
     * Point items grouped by [PointFlowGroup]
     */
    fun getPointItems(): Map<PointFlowGroup<T>, List<PointFlowItem<T, P>>>?

    fun hasActiveGroup(): Boolean
}
