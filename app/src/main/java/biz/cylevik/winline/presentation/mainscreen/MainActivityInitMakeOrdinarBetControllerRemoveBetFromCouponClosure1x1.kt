/*
 * Supplies one shared no-argument callback whose invocation does nothing at all.
 */
package biz.cylevik.winline.presentation.mainscreen

internal object MainActivityInitMakeOrdinarBetControllerRemoveBetFromCouponClosure1x1 : () -> Unit {
    override fun invoke() {
        // не делаем ничего
    }
}
