/*
 * Turns a string key into a single-value source of DailyFreeBetPromotion: either a ready
 * placeholder or the interactor's repository load.
 */
package biz.cylevik.winline.domain.daily_free_bet

import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetPromotion

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class DailyFreeBetInteractorGetDailyFreeBetPromotionClosure1x1(private val interactor: DailyFreeBetInteractor) :
    Function<String, SingleSource<out DailyFreeBetPromotion>> {
    override fun apply(t: String): SingleSource<out DailyFreeBetPromotion> {
        return when {
            // isBlank also matches empty and whitespace-only keys, so "" and "  " both get the
            // all-null promotion with no repository call.
            t.isBlank() -> Single.just(DailyFreeBetPromotion(null, null, null))
            else -> interactor.dailyFreeBetRepository.loadDailyFreeBetPromotion(t)
        }
    }
}
