/*
 * Acts as a predicate over point-flow items. It answers true only when the item is among
 * fullFlow's items for the given group. If fullFlow has no entry for that group, the answer is
 * false, so the result can be used directly as a filter.
 */
package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.core.model.teammodels.Team

import ag.sportradar.sdk.core.model.PointFlowItem
import ag.sportradar.sdk.fishnet.model.FishnetPointFlow
import ag.sportradar.sdk.fishnet.model.FishnetPointFlowGroup

internal class MatchDetailsLoaderGetPointFlowInlinedLetLambda1<T : Team<*>, P : Enum<P>>(
        private val group: FishnetPointFlowGroup<T>,
        private val diffPointFlow: FishnetPointFlow<T, P>,
        private val diffGroups: List<FishnetPointFlowGroup<T>>,
        private val fullFlow: FishnetPointFlow<T, P>,
        private val newPointFlow: FishnetPointFlow<T, P>) : (PointFlowItem<T, P>) -> Boolean {
    override fun invoke(it: PointFlowItem<T, P>): Boolean {
        return fullFlow.pointItems[group]?.contains(it) ?: false
    }
}
