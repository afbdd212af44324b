/*
 * When run, asks the fragment's bets presenter to reload bets, then passes the result and the
 * isReload flag to the fragment presenter.
 */
package biz.cylevik.winline.presentation.coupon.coupon

internal class CouponPagerFragmentReloadClosure(
    private val fragment: CouponPagerFragment,
    private val isReload: Boolean
) : Runnable {
    override fun run() {
        fragment.betsInCouponPresenter.reloadBets { bets ->
            fragment.presenter.loadBetsViewModels(bets, isReload)
        }
    }
}
