/*
 * Comparator that orders user-selected events by ascending eventOrdinal; equal ordinals compare as
 * 0, so a stable sort keeps their order.
 */
package biz.cylevik.winline.data.x5

import biz.cylevik.winline.domain.x5.X5Tour
import java.util.Comparator

class X5RepositoryMakeX5BetLambdaInlinedSortedByClosure24x1 : Comparator<X5Tour.UserSelectedEvents> {
    override fun compare(o1: X5Tour.UserSelectedEvents, o2: X5Tour.UserSelectedEvents): Int {
        return compareValues(o1.eventOrdinal, o2.eventOrdinal)
    }
}
