/*
 * Passes the Int parameter straight to PromoDataSource.closeBanner and returns that Completable
 * unchanged.
 */
package biz.cylevik.winline.domain.promo

import biz.cylevik.base.CompletableUseCase

import io.reactivex.Completable

class HideBanner(private val promoDataSource: PromoDataSource) : CompletableUseCase<Int>() {
    override fun execute(params: Int): Completable {
        return promoDataSource.closeBanner(params)
    }
}
