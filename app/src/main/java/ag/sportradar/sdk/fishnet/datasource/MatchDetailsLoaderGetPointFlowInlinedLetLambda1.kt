package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.core.model.PointFlowItem
import ag.sportradar.sdk.fishnet.model.FishnetPointFlow
import ag.sportradar.sdk.fishnet.model.FishnetPointFlowGroup

/**
 * Predicate keeping only items already present in the full flow under the same group; only group
 * and fullFlow are read.
 */
internal class MatchDetailsLoaderGetPointFlowInlinedLetLambda1(
        private val group: FishnetPointFlowGroup,
        private val diffPointFlow: FishnetPointFlow,
        private val diffGroups: List<FishnetPointFlowGroup>,
        private val fullFlow: FishnetPointFlow,
        private val newPointFlow: FishnetPointFlow) : (PointFlowItem) -> Boolean {
    override fun invoke(it: PointFlowItem): Boolean {
        // A group absent from the full flow rejects every item.
        return fullFlow.pointItems[group]?.contains(it) ?: false
    }
}
