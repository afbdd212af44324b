/*
 * A no-op callback that receives a BetsInCouponPresenter.Result and discards it.
 */
package biz.cylevik.winline.domain.coupon.usecases

internal object BetsInCouponPresenterRemoveBetClosure2 : (BetsInCouponPresenter.Result) -> Unit {
    override fun invoke(it: BetsInCouponPresenter.Result) {
        //ничего не делаем
    }
}
