/*
 * Orders free bets by sum from largest to smallest, because compare passes its arguments to
 * compareValues in swapped order.
 */
package biz.cylevik.base.compose.arch

import biz.cylevik.winline.domain.freebet.FreeBet
import kotlin.comparisons.compareValues

class ToolbarHelperUpdateFreeBetsLambdaLambdaInlinedSortedByDescendingClosure10x9x1 : Comparator<FreeBet> {
    override fun compare(x: FreeBet, y: FreeBet): Int {
        return compareValues(y.sum, x.sum)
    }
}
