/*
 * Logs every throwable it receives with Timber.e and does nothing else, so the error stops here.
 */
package biz.cylevik.winline.presentation.mainscreen.fast_bet

import biz.cylevik.base.Timber

import io.reactivex.rxjava3.functions.Consumer

internal object MakeOrdinarBetControllerUpdateBetInCouponKoefForSpecialBetsDisposableClosure2 : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        Timber.e(it)
    }

}
