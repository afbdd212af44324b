/*
 * Dialog callback that closes all dialogs and retries the bet with the fragment's current bets,
 * system parameters and sum, without changing the coefficient-change setting or logging analytics.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

internal class CouponSystemFragmentShowKoefsChangingDialogDialogClosure1x2(private val fragment: CouponSystemFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.closeAllDialogs()

        fragment.presenter.tryToMakeBet(fragment.adapter.bets,
                                        fragment.countExpressOfSystem,
                                        fragment.variantsCount,
                                        fragment.sumWatcher.getValue()?.toInt()
                                            ?: 0)
    }
}
