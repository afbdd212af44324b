/*
 * Callback that drops the first blocked bet from a shared queue and, if any remain, hands the same
 * shrinking list back to the fragment for the next one.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.delegates.ExpressOfDayBetDelegate
import java.util.LinkedList

internal class ExpressOfDayFragmentReplaceBlockedBetsClosure(
    private val blockedBets: LinkedList<ExpressOfDayBetDelegate.Item>,
    private val fragment: ExpressOfDayFragment
) : () -> Unit {

    override fun invoke() {
        // LinkedList throws IndexOutOfBoundsException here if the list is already empty, so it
        // must hold at least one item whenever this runs.
        blockedBets.removeAt(0)
        if (blockedBets.isNotEmpty()) {
            fragment.replaceBlockedBets(blockedBets)
        }
    }
}
