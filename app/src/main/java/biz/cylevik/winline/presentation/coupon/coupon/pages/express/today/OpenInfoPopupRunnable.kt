/*
 * Runnable that opens the info popup activity when it runs, but only if the fragment still has its
 * view binding at that moment.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.info.ExpressOfDayInfoPopup

internal class OpenInfoPopupRunnable(
    private val fragment: ExpressOfDayFragment
) : Runnable {

    override fun run() {
        if (fragment._binding == null) {
            return
        }
        fragment.startActivity(
            ExpressOfDayInfoPopup.newIntent(fragment.requireContext())
        )
    }
}
