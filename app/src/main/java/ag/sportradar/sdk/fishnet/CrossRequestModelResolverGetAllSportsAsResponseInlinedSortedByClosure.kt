/*
 * Comparator that sorts elements ascending by IndexedModel index. An element that isn't an
 * IndexedModel throws ClassCastException.
 */
package ag.sportradar.sdk.fishnet

import java.util.Comparator

import kotlin.comparisons.compareValues

class CrossRequestModelResolverGetAllSportsAsResponseInlinedSortedByClosure<T: Any> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as IndexedModel<*>).index, (o2 as IndexedModel<*>).index)
}
