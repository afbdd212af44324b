/*
 * Orders elements ascending by IndexedModel index. Each element must be an IndexedModel, or the
 * cast fails.
 */
package ag.sportradar.sdk.fishnet

import java.util.Comparator

import kotlin.comparisons.compareValues

class CrossRequestModelResolverGetAllSportsInlinedSortedByClosure<T: Any> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as IndexedModel<*>).index, (o2 as IndexedModel<*>).index)
}
